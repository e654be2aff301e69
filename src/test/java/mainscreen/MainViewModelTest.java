/*
 * Checks how MainViewModel runs a LocationRepository. Queued handlers run only after a resume, and
 * one at a time until the running one reports back through its QueueWatcher. An event posted while
 * the model is paused never reaches the observer. The test's observer either runs an event's
 * handler or records the event's data, so both paths are exercised.
 */
package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import queue.LocationEventHandler;
import queue.LocationRepository;
import queue.QueueWatcher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainViewModelTest {

    /** An entry that records its runs and keeps the watcher to finish with. */
    private static final class Entry implements LocationEventHandler {
        final String name;
        final List<String> runs;
        /**
         * Set by execute; the test calls onFinished on it to let the queue go on.
         */
        QueueWatcher watcher;

        Entry(String name, List<String> runs) {
            this.name = name;
            this.runs = runs;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void execute(AppCompatActivity activity, QueueWatcher watcher) {
            this.watcher = watcher;
            runs.add(name);
        }
    }

    @Test
    public void queuedEntriesRunOneAtATimeOnTheResumedScreenAndPostedEventsReachIt() {
        LocationRepository repository = new LocationRepository();
        MainViewModel model = new MainViewModel(repository);
        List<String> runs = new ArrayList<>();
        List<Object> posted = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the LiveData delivers without an activity.
        model.getLocationEvent().observeForever(event -> {
            if (event != null && event.getEventHandler() != null) {
                event.getEventHandler().handle(null, event.getData());
            } else if (event != null) {
                posted.add(event.getData());
            }
        });
        Entry first = new Entry("first", runs);
        Entry second = new Entry("second", runs);
        Entry dropped = new Entry("dropped", runs);

        repository.enqueue(first);
        repository.enqueue(dropped);
        repository.enqueue(second);
        // The entry is removed before anything runs, so it never executes.
        repository.remove(dropped);
        assertEquals(List.of(), runs);

        model.notifyLifecycle(LifecycleEvents.ResumeEvent);
        assertEquals(List.of("first"), runs);
        model.notifyLifecycle(LifecycleEvents.PauseEvent);
        // Finishing while paused does not start the next entry.
        first.watcher.onFinished(first);
        repository.post("while paused");
        assertEquals(List.of("first"), runs);

        model.notifyLifecycle(LifecycleEvents.ResumeEvent);
        repository.post("event");
        // The second entry starts only at the next resume.
        assertEquals(List.of("first", "second"), runs);
        assertEquals(List.of("event"), posted);
        // The LiveData holds no value after delivery, so a later observer gets no stale event.
        assertNull(model.getLocationEvent().getValue());
    }
}
