/*
 * Reacts to touch exploration being turned on or off by changing the accessibility importance of a
 * text field's view, but only when that field's TextView takes no typed input. Equality and hash
 * follow the wrapped target, so a second listener built for the same target matches the first when
 * added to or removed from the AccessibilityManager.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import app.view.ViewHelper;
import app.view.ViewStore;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ViewRef target;

    public TouchExplorationListener(ViewRef viewRef) {
        this.target = viewRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.target.equals(((TouchExplorationListener) obj).target);
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        int i;
        // Assumes the target is a HolderRef whose holder is an EditTextState; any other type
        // throws ClassCastException.
        app.textfield.EditTextState editTextState = (app.textfield.EditTextState) ((app.widget.HolderRef) this.target).holder;
        TextView textView = editTextState.textView;
        if (textView != null) {
            // Input type 0 means the view takes no typed input; an editable field keeps its
            // importance.
            if (textView.getInputType() != 0) {
                return;
            }
            // Exploration on gives 2 and off gives 1, passed with the state's view id to
            // setImportance.
            if (z) {
                i = 2;
            } else {
                i = 1;
            }
            WeakHashMap weakHashMap = ViewStore.tags;
            ViewHelper.setImportance(editTextState.viewId, i);
        }
    }
}
