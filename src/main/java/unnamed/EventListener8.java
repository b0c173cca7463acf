package unnamed;

/** Listener of a device session's messages: replies, notifications and native events. */
public interface EventListener8 {
    void onEvent(IotMessage message);
}
