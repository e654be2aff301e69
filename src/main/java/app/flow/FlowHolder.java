/*
 * Exposes a flow that collectors subscribe to for updates.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;

public interface FlowHolder {
    Flow getFlow();
}
