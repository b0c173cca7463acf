/*
 * Single-method interface taking three non-null strings and a non-null builder callback.
 */
package unnamed;

import kotlin.Unit;

public interface SessionRequester {
    void submitRequest(@NonNull2 String first, @NonNull2 String second, @NonNull2 String third, @NonNull2 BuilderAction<? super TransportResult, Unit> builderAction);
}
