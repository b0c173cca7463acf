package unnamed;

/**
 * A subscriber of an event bus as Dispatcher2 hands events to it (guava's Subscriber is
 * package-private): delivers one event to its listener. Dispatcher2 names it EventSubscriber, the
 * name ListenerRegistry2 gives its keyed subscribers, so this one has its own name.
 */
public interface BusSubscriber {
    void dispatchEvent(Object event);
}
