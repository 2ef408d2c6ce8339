// Stand-in for the core AutoScrollHelper ClampedScroller used only by the library copy in app/core/RunnableDispatcher; not a served class.
package scroll;

public class ScrollAnimation {
    public long startTime;
    public long stopTime;
    public long lastTime;
    public float stopValue;
    public int rampDownDuration;
    public float velocityY;

    public float valueAt(long time) {
        return 0.0f;
    }
}
