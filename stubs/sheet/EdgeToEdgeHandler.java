// Stand-in for the material BottomSheetDialog EdgeToEdgeCallback used only by the library copy in app/callbacks/ActionRouter; not a served class.
package sheet;

import android.view.View;
import android.view.Window;

import insets.WindowInsetsModel;

public class EdgeToEdgeHandler {
    public EdgeToEdgeHandler(View container, WindowInsetsModel insets) {
    }

    public void setWindow(Window window) {
    }
}
