package unnamed;

/**
 * A subscriber of an event bus as Dispatcher2 hands events to it (guava's Subscriber is
 * package-private): delivers one event to its listener.
 */
public interface EventSubscriber {
    void dispatchEvent(Object event);
}
