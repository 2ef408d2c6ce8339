// Stand-in for the flow abort exception used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package flows;

import java.util.concurrent.CancellationException;

public class AbortFlowException extends CancellationException {
    public final Object owner;

    public AbortFlowException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
