/*
 * Single callback that receives each Play Core InstallState update through onStateUpdated.
 */
package install;

import com.google.android.play.core.install.InstallState;

public interface InstallStateListener {

    void onStateUpdated(InstallState installState);
}
