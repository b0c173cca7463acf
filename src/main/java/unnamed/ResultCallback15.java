/*
 * Single method that takes a request and a Unit-typed callback.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public interface ResultCallback15 {
    void execute(@NotNull ResultRequest request, @NotNull ResultCallback20<Unit> callback);
}
