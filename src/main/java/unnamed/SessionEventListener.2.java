package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Single callback receiving each event as a non-null string.
 */
public interface SessionEventListener {
    void onEvent(@NotNull String event);
}
