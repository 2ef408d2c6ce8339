// Stand-in for the core ContentInfoCompat.Compat used only by the library copy in app/core/ComponentHolder; not a served class.
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClip();

    int getFlags();

    ContentInfo getWrapped();

    int getSource();
}
