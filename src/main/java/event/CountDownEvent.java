package event;

/**
 * Starts the next treasure-box countdown on MainActivity.
 */
public class CountDownEvent {
}
