package mainscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import queue.LocationEventHandler;
import queue.LocationRepository;

/**
 * Takes the screens' event queue while its screen is resumed and hands each entry and posted event
 * on through locationEvent. An entry runs on the screen, which tells the queue when it is done.
 */
public final class MainViewModel extends ViewModel implements LocationRepository.Receiver {
    private final LocationRepository repository;
    private final MutableLiveData<LocationEvent> locationEvent = new MutableLiveData<>();

    public MainViewModel(LocationRepository repository) {
        this.repository = repository;
    }

    public LiveData<LocationEvent> getLocationEvent() {
        return locationEvent;
    }

    public void notifyLifecycle(LifecycleEvents event) {
        if (event == LifecycleEvents.ResumeEvent) {
            repository.attach(this);
        } else {
            repository.detach(this);
        }
    }

    /**
     * The value is cleared right after the observers had it, so that a screen observing later, as
     * after a rotation, does not run it again.
     */
    @Override
    public void receive(LocationEventHandler handler, Object event) {
        if (handler != null) {
            locationEvent.setValue(new LocationEvent(
                    (activity, data) -> ((LocationEventHandler) data).execute(activity, repository), handler));
        } else {
            locationEvent.setValue(new LocationEvent(null, event));
        }
        locationEvent.setValue(null);
    }

    @Override
    protected void onCleared() {
        repository.detach(this);
    }
}
