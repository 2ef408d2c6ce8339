// Stand-in for the JSON value writer used only by the library copy in app/callbacks/ActionRouter; not a served class.
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonValueWriter {
    public final Writer writer;

    public JsonValueWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
    }

    public void writeValue(Object value) throws IOException {
        writer.write(String.valueOf(value));
    }

    public void finish() throws IOException {
    }
}
