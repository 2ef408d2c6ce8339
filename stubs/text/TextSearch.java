// Stand-in for the string search helper used only by the library copy app/analytics/AnalyticsLatch; not a served class.
package text;

public class TextSearch {
    public static int indexOf(String text, String part, int from, boolean ignoreCase) {
        return ignoreCase ? text.toLowerCase().indexOf(part.toLowerCase(), from) : text.indexOf(part, from);
    }
}
