package event;

/**
 * A general event; the base classes subscribe to it so that EventBus accepts them.
 */
public class MessageEvent {
}
