// Stand-in for the JSON data-encoder configuration used only by the library copy in app/callbacks/ActionRouter; not a served class.
package json;

import java.util.Map;

public class JsonEncoderConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
