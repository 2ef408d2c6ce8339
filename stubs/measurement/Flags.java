// Stand-in for the measurement flag keys used only by the library copy in app/callbacks/ActionRouter; not a served class.
package measurement;

public final class Flags {
    public static Object sessionTimeout;
}
