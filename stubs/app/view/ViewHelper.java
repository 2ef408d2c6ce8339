// Stand-in for the view accessibility helper used only by the library copy app/accessibility/TouchExplorationListener; not a served class.
package app.view;

import android.view.View;

public class ViewHelper {
    public static void setImportance(View view, int importance) {
        view.setImportantForAccessibility(importance);
    }
}
