// Stand-in for the obfuscated appcompat MenuItemHoverListener used only by the library copy in app/callbacks/ActionRouter; not a served class.
package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuItemModel;
import menu.MenuModel;

public interface HoverListener {
    void i(MenuModel menu, MenuItemModel item);

    void k(MenuModel menu, MenuItem item);
}
