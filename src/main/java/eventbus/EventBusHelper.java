/*
 * Both getters return the library's default EventBus, so they reach the same bus.
 */
package eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's access to the default EventBus.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
