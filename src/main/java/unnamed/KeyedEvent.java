package unnamed;

/** An event that ListenerRegistry2 hands to the subscriber registered under its key. */
public class KeyedEvent {
    public final String key;

    public KeyedEvent(String key) {
        this.key = key;
    }
}
