// Stand-in for the drawerlayout ViewDragCallback used only by the library copy in app/core/RunnableDispatcher; not a served class.
package drawer;

import drag.DragHelper;

public class DrawerDragCallback {
    public DragHelper dragHelper;
    public int gravity;
    public DrawerLayout drawerLayout;
}
