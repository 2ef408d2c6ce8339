// Stand-in for the core OnApplyWindowInsetsListener used only by the library copy in app/callbacks/ActionRouter; not a served class.
package insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsModel onApplyWindowInsets(View view, WindowInsetsModel insets);
}
