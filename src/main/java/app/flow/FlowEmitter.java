/*
 * Emits FlowUpdate values into a shared flow that keeps no replay and has a 16-slot buffer, which
 * drops the oldest value when full; emit and tryEmit both forward to that flow.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

final class FlowEmitter implements MutableFlowHolder {
    /**
     * With DROP_OLDEST, emission never suspends on a full buffer and tryEmit does not fail. With
     * no subscribers, an emitted value is lost.
     */
    private final MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(
            0,
            16,
            BufferOverflow.DROP_OLDEST
    );

    public FlowEmitter() {}

    @Override
    public Object emit(FlowUpdate flowUpdate, Continuation continuation) {
        Object emit = getFlow().emit(flowUpdate, continuation);
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()
                ? emit
                : Unit.INSTANCE;
    }

    @Override
    public boolean tryEmit(FlowUpdate flowUpdate) {
        return getFlow().tryEmit(flowUpdate);
    }

    @Override
    public MutableSharedFlow getFlow() {
        return flow;
    }
}
