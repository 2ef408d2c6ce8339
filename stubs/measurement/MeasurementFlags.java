// Stand-in for the measurement flag keys used only by the library copy in app/core/ComponentHolder; not a served class.
package measurement;

public final class MeasurementFlags {
    public static Object sessionReset;
    public static Object appInBackground;
    public static Object featureRollouts;
}
