// Stand-in for an unidentified position holder used only by the library copy in app/callbacks/ActionRouter; not a served class.
package position;

public class PositionTracker {
    public int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    public void reset() {
        position = -1;
    }
}
