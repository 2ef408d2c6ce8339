// Stand-in for the appcompat CascadingMenuPopup used only by the library copy in app/callbacks/ActionRouter; not a served class.
package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class CascadingPopup {
    public Handler hoverHandler;
    public final List shownMenus = new ArrayList();
}
