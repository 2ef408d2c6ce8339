// Stand-in for an unidentified selection callback used only by the library copy in androidx/activity/g_2; not a served class.
package selection;

public interface SelectionListener {
    void onItemSelected(int index);
}
