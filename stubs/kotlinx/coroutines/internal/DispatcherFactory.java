// Stand-in for the obfuscated kotlinx.coroutines MainDispatcherFactory used only by the library copy in androidx/activity/LibraryHelpers; not a served class.
package kotlinx.coroutines.internal;

public interface DispatcherFactory {
}
