// Stand-in for the text-field end-icon state used only by the library copy app/accessibility/TouchExplorationListener; not a served class.
package app.textfield;

import android.view.View;
import android.widget.TextView;

public class EditTextState {
    public TextView textView;
    public View viewId;
}
