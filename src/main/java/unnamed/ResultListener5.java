/*
 * Callback interface that receives a single non-null FileEvent when a result is delivered.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultListener5 {
    void onResult(@NotNull FileEvent fileEvent);
}
