// Stand-in for a Dagger runtime component used only by the library copy in app/core/ComponentHolder; not a served class.
package transport;

import android.content.Context;

public class RuntimeComponent {
    public final Context context;

    public RuntimeComponent(Context context) {
        this.context = context;
    }
}
