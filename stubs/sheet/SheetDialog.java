// Stand-in for the material BottomSheetDialog with its private fields used only by the library copy in app/callbacks/ActionRouter; not a served class.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class SheetDialog extends Dialog {
    public EdgeToEdgeHandler edgeToEdgeHandler;
    public BottomSheetBehavior behavior;
    public View sheetContainer;

    public SheetDialog(Context context) {
        super(context);
    }
}
