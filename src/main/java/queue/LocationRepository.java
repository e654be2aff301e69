package queue;

import java.util.ArrayDeque;

/**
 * The screens' event queue. Entries run one at a time, each on the screen that is resumed when its
 * turn comes, and the queue moves on when the running one tells this repository, its watcher, that
 * it is done. Posted events go to the resumed screen at once; with none resumed they are dropped.
 */
public final class LocationRepository implements QueueWatcher {

    /** The resumed screen's side of the queue: an entry to run, or a posted event. */
    public interface Receiver {
        void receive(LocationEventHandler handler, Object event);
    }

    private final ArrayDeque<LocationEventHandler> queue = new ArrayDeque<>();
    private LocationEventHandler running;
    private Receiver receiver;

    public void enqueue(LocationEventHandler handler) {
        queue.add(handler);
        dispatch();
    }

    /** Takes back an entry that has not run yet. */
    public void remove(LocationEventHandler handler) {
        queue.remove(handler);
    }

    public void post(Object event) {
        if (receiver != null) {
            receiver.receive(null, event);
        }
    }

    public void attach(Receiver receiver) {
        this.receiver = receiver;
        dispatch();
    }

    public void detach(Receiver receiver) {
        if (this.receiver == receiver) {
            this.receiver = null;
        }
    }

    @Override
    public void onFinished(LocationEventHandler handler) {
        if (running == handler) {
            running = null;
            dispatch();
        }
    }

    private void dispatch() {
        if (receiver != null && running == null && !queue.isEmpty()) {
            running = queue.poll();
            receiver.receive(running, null);
        }
    }
}
