/*
 * Base value for a failed channel result, printed as plain "Failed".
 */
package app.channel;

public class Failed {
    @Override
    public String toString() {
        return "Failed";
    }
}
