// Stand-in for the GMS BaseGmsClient used only by the library copy in app/core/ComponentHolder; not a served class.
package common;

import java.util.Collections;
import java.util.Set;

public class ServiceClient {
    public ConnectionFailedListener failedListener;

    public void getRemoteService(Object accountAccessor, Set scopes) {
    }

    public Set getScopes() {
        return Collections.emptySet();
    }
}
