// Stand-in for the appcompat CascadingMenuPopup CascadingMenuInfo used only by the library copy in app/callbacks/ActionRouter; not a served class.
package menu;

public class ShownMenuInfo {
    public MenuModel menu;
}
