// Stand-in for the core AccessibilityViewCommand used only by the library copy in app/core/ComponentHolder; not a served class.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
