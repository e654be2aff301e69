package app.flow;

/**
 * An update that a MutableFlowHolder emits; Update and its nested kinds are the updates.
 */
public interface FlowUpdate {
}
