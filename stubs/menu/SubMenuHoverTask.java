// Stand-in for the appcompat CascadingMenuPopup hover runnable used only by the library copy in app/callbacks/ActionRouter; not a served class.
package menu;

public class SubMenuHoverTask implements Runnable {
    public SubMenuHoverTask(Object owner, ShownMenuInfo next, MenuItemModel item, MenuModel menu, int mode) {
    }

    @Override
    public void run() {
    }
}
