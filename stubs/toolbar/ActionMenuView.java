// Stand-in for the appcompat ActionMenuView with its private presenter field (E) used only by the library copy in app/core/RunnableDispatcher; not a served class.
package toolbar;

import androidx.appcompat.widget.m_2;

public class ActionMenuView {
    public m_2 E;
}
