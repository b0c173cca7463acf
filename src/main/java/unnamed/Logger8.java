/*
 * A single-method sink for log messages.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Logger8 {
    void log(@NotNull String str);
}
