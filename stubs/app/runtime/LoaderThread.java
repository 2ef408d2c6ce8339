// Stand-in for the class-loader holder thread started only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package app.runtime;

public class LoaderThread extends Thread {
    public LoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }
}
