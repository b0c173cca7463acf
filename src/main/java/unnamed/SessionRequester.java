/*
 * Single-method interface taking three non-null strings and a non-null builder callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public interface SessionRequester {
    void submitRequest(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull Function1<? super TransportResult, Unit> builderAction);
}
