/*
 * Immutable map entry that also records the Guava RemovalCause for its removal; key and value may
 * be null, but a null cause throws at construction.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.cache.RemovalCause;

import java.util.AbstractMap;
import java.util.Objects;

import javax.annotation.CheckForNull;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public final class CauseEntry<K, V> extends AbstractMap.SimpleImmutableEntry<K, V> {
   private static final long serialVersionUID = 0L;
   public final RemovalCause cause;

   public CauseEntry(@CheckForNull K key, @CheckForNull V value, RemovalCause cause) {
      super(key, value);
      this.cause = Objects.requireNonNull(cause);
   }

   public static <K, V> CauseEntry<K, V> of(@CheckForNull K key, @CheckForNull V value, RemovalCause cause) {
      return new CauseEntry<>(key, value, cause);
   }

   public RemovalCause getCause() {
      return this.cause;
   }

   public boolean isEvicted() {
      // EXPLICIT and REPLACED mean the entry was removed by a caller; every other cause, such as
      // SIZE or EXPIRED, counts as evicted.
      return this.cause != RemovalCause.EXPLICIT && this.cause != RemovalCause.REPLACED;
   }
}
