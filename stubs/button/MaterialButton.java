// Stand-in for Material's MaterialButton with its package-private setInternalBackground, used only by the library copy ui/button/MaterialButtonHelper; not a served class.
package button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    public void setInternalBackground(Drawable background) {
        setBackground(background);
    }
}
