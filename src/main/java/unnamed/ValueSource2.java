package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * A future whose callbacks object is declared non-null.
 */
public interface ValueSource2<V> extends Future2<V> {
    @NotNull
    ValueSourceCallbacks<V> getCallbacks();

    public interface ValueSourceCallbacks<V> extends Future2.Callbacks<V>, ResultListener<Unit> {

    }
}
