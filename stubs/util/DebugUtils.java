// Stand-in for library-internal helpers called by the library copies (ui/button/MaterialButtonHelper: theme colour lookup); not a served class.
package util;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public class DebugUtils {
    public static int resolveColor(View view, int colorAttribute) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    // GMS Tasks.forResult, used by the library copy in app/callbacks/ActionRouter.
    public static tasks.PendingTask completedTask(Object result) {
        return new tasks.PendingTask(result);
    }
}
