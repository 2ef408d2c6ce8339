// Stand-in for the cancel handler base used only by the library copies in app/channel; not a served class.
package app.coroutines;

public abstract class CancelHandler {
    public abstract void onCancel(Throwable cause);

    public abstract Object invoke(Object cause);
}
