/*
 * Converts bytes to text and back; decode's result is nullable, so callers must check it.
 */
package unnamed;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public interface BinaryTextCodec {

    @Nullable
    byte[] decode(@NotNull String input);

    @NotNull
    String encode(@NotNull byte[] input);

}
