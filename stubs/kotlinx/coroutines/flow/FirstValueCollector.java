// Stand-in for the obfuscated first-value collector used only by the library copy app/runtime/RuntimeUtils.kt; not a class of the served kotlinx jar.
package kotlinx.coroutines.flow;

import flows.AbortFlowException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import refs.ObjectRef;

public final class FirstValueCollector implements FlowCollector<Object> {
    public final ObjectRef<Object> result;

    public FirstValueCollector(ObjectRef<Object> result) {
        this.result = result;
    }

    // keeps the first value and stops the flow
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        result.element = value;
        throw new AbortFlowException(this);
    }
}
