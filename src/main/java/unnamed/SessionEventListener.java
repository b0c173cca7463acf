package unnamed;

/**
 * Single-method callback. The event passed to it may be null.
 */
public interface SessionEventListener {

    /**
     * Receives a new event.
     *
     * @param event the event object
     */
    void onEvent(@androidx.annotation.Nullable DingerSession event);
}
