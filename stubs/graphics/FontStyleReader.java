// Stand-in for the core TypefaceCompat StyleExtractor used only by the library copy in app/core/ComponentHolder; not a served class.
package graphics;

public interface FontStyleReader {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
