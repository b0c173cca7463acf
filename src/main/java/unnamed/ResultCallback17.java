/*
 * Callback pair that delivers a nullable string on failure or on success.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ResultCallback17 {
    void onFailure(@Nullable String result);

    void success(@Nullable String result);
}
