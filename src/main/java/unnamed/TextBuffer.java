/*
 * Interface for a text store that is written to, cleared and read back as a non-null string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TextBuffer {
    void write(@NotNull String body);

    void clear();

    @NotNull String read();
}
