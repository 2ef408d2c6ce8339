// Stand-in for the measurement logger used only by the library copy in app/core/ComponentHolder; not a served class.
package measurement;

public class MeasurementLogger {
    public LogChannel verbose;
}
