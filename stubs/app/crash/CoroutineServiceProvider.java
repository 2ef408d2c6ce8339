// Stand-in for the kotlinx.coroutines Android main-dispatcher factory used only by the library copy in androidx/activity/LibraryHelpers; not a served class.
package app.crash;

import kotlinx.coroutines.internal.DispatcherFactory;

public class CoroutineServiceProvider implements DispatcherFactory {
}
