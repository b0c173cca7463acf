/*
 * Callback receiving each session event as a non-null string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SessionTextEventListener {
    void onEvent(@NotNull String event);
}
