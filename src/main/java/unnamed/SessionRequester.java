/*
 * Single-method interface taking three non-null strings and a non-null builder callback.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public interface SessionRequester {
    void submitRequest(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull BuilderAction<? super TransportResult, Unit> builderAction);
}
