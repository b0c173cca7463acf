/*
 * Result callback: success carries one string, and failure carries an error code and a message.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback25 {
    void onSuccess(@NotNull String nativeAd);

    void onFailure(@NotNull String errorCode, @NotNull String errorMessage);
}
