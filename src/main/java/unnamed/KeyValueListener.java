/*
 * Callback interface that receives a Guava RemovalNotification carrying an entry's key, value and
 * removal cause.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.RemovalNotification;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public interface KeyValueListener<K, V> {
    void onEvent(RemovalNotification<K, V> event);
}
