// Stand-in for the material BottomSheetBehavior StateSettlingTracker used only by the library copy in app/core/RunnableDispatcher; not a served class.
package sheet;

public class SettleTracker {
    public boolean pending;
    public Object behavior;
    public int targetState;

    public void continueSettling(int state) {
    }
}
