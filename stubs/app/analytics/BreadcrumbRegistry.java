// Stand-in for the crash-reporting breadcrumb source used only by the library copy in app/callbacks/ActionRouter; not a served class.
package app.analytics;

import crash.BreadcrumbReceiver;

public interface BreadcrumbRegistry {
    void setReceiver(BreadcrumbReceiver receiver);
}
