// Stand-in for a removed class named in a checkcast stub used only by the library copy in androidx/activity/LibraryHelpers; not a served class.
package request;

public class RequestHolder {
}
