package mainscreen;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What the screen's event queue hands to the resumed screen: a handler to run there with the data,
 * or, for a posted event, only the data.
 */
public final class LocationEvent {

    public interface Handler {
        void handle(AppCompatActivity activity, Object data);
    }

    private final Handler eventHandler;
    private final Object data;

    public LocationEvent(Handler eventHandler, Object data) {
        this.eventHandler = eventHandler;
        this.data = data;
    }

    public Handler getEventHandler() {
        return eventHandler;
    }

    public Object getData() {
        return data;
    }
}
