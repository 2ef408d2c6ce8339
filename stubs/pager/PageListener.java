// Stand-in for an unidentified page callback used only by the library copy in app/callbacks/ActionRouter; not a served class.
package pager;

public interface PageListener {
    void onIndexChanged(int index);

    void onPageSelected(int position);
}
