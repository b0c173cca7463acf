/*
 * Callback with two outcomes: a success string, or a failure given as a code and a message, all
 * non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StringResultCallback {
    void onSuccess(@NotNull String ok);
    void onFailure(@NotNull String code, @NotNull String msg);
}
