// Stand-in for an unidentified selection callback used only by the library copy in androidx/activity/LibraryRunnable; not a served class.
package selection;

public interface SelectionListener {
    void onItemSelected(int index);
}
