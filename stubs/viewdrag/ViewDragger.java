// Stand-in for the view drag helper (settle calls) used only by the library copies in swipe/; not a served class.
package viewdrag;

public class ViewDragger {
    // true while the captured view still has to move; nothing is ever captured here
    public boolean continueSettling() {
        return false;
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return false;
    }
}
