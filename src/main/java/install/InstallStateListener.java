package install;

import com.google.android.play.core.install.zza;

/**
 * Callback for install state changes reported through Play Core.
 */
public interface InstallStateListener {

    void onStateUpdated(zza installState);
}
