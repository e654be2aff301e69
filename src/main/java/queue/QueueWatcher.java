package queue;

/**
 * Told by a queue entry when it is done.
 */
public interface QueueWatcher {
    void onFinished(LocationEventHandler handler);
}
