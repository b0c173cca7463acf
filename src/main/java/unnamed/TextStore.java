/*
 * Read and write contract for a single nullable string value.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface TextStore {
    @Nullable
    String read();

    void write(@Nullable String str);
}
