package unnamed;

import kotlin.Unit;

/**
 * A future whose callbacks object is declared non-null.
 */
public interface ValueSource2<V> extends Future2<V> {
    @NonNull2
    ValueSourceCallbacks<V> getCallbacks();

    public interface ValueSourceCallbacks<V> extends Future2.Callbacks<V>, ResultListener<Unit> {

    }
}
