package unnamed;

/** A subscriber of ListenerRegistry2: gets, on the main thread, the events of its key. */
public interface EventSubscriber {
    String getKey();

    void onEvent(KeyedEvent event);
}
