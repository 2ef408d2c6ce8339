// Stand-in for the core FontsContract font entry used only by the library copy in app/core/ComponentHolder; not a served class.
package fonts;

public class FontEntry {
    public int weight;
    public boolean italic;
}
