// Stand-in for the coroutine job context key used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package keys;

import kotlin.coroutines.CoroutineContext;

public class JobKey {
    public static final CoroutineContext.Key<CoroutineContext.Element> JOB = new CoroutineContext.Key<CoroutineContext.Element>() {
    };
}
