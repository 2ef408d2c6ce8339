// Stand-in for the appcompat MenuItemImpl used only by the library copy in app/callbacks/ActionRouter; not a served class.
package menu;

public class MenuItemModel {
}
