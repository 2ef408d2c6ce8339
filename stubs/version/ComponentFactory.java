// Stand-in for the merged version component factory used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package version;

import extractor.VersionExtractor;

public class ComponentFactory {
    public final int kind;
    public final VersionExtractor extractor;
    public final String name;

    public ComponentFactory(int kind, VersionExtractor extractor, String name) {
        this.kind = kind;
        this.extractor = extractor;
        this.name = name;
    }
}
