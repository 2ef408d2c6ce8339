// Stand-in for the version extractor type used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package extractor;

public interface VersionExtractor {
}
