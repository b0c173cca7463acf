package unnamed;

/**
 * Single callback receiving each event as a non-null string.
 */
public interface SessionEventListener {
    void onEvent(@NonNull2 String event);
}
