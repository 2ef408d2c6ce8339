// Stand-in for the GMS Tasks completion listener used only by the library copy in androidx/activity/f_2; not a served class.
package tasks;

public interface TaskListener {
    void dispatch();
}
