package queue;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An entry of the screens' event queue, such as a consent form to show. It runs on the resumed
 * screen and tells the watcher when it is done, so that the queue moves on.
 */
public interface LocationEventHandler {
    String getName();

    void execute(AppCompatActivity activity, QueueWatcher watcher);
}
