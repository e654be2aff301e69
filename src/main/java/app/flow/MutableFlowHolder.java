/*
 * Adds suspending and non-suspending emission of FlowUpdate values.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface MutableFlowHolder extends FlowHolder {
    Object emit(FlowUpdate flowUpdate, Continuation continuation);

    boolean tryEmit(FlowUpdate flowUpdate);
}
