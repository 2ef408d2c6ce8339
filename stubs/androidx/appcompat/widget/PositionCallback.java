// Stand-in for an obfuscated appcompat position callback used only by the library copy in app/callbacks/ActionRouter; not a served class.
package androidx.appcompat.widget;

public interface PositionCallback {
    void onPositionSet(int position);

    void onReset();
}
