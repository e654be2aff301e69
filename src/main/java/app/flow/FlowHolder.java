package app.flow;

import flow.Flow;

public interface FlowHolder {
    /**
     * Read side only; MutableFlowHolder adds the ways to emit.
     */
    Flow getFlow();
}
