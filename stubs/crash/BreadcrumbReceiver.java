// Stand-in for the crash-reporting breadcrumb receiver used only by the library copy in app/callbacks/ActionRouter; not a served class.
package crash;

public class BreadcrumbReceiver {
    public CrashCore core;
}
