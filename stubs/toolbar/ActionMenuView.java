// Stand-in for the appcompat ActionMenuView with its private presenter field (E) used only by the library copy in app/core/RunnableDispatcher; not a served class.
package toolbar;

import androidx.appcompat.widget.OverflowPresenter;

public class ActionMenuView {
    public OverflowPresenter E;
}
