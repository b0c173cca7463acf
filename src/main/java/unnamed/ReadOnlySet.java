/*
 * Read-only Set base built on the Kotlin AbstractCollection. It supplies set equality and hashing
 * through static helpers on Companion. iterator throws here, so a subclass must override it before
 * hashCode, which walks the elements, can work.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.SinceKotlin;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(
   version = "1.1"
)
public abstract class ReadOnlySet<E> extends kotlin.collections.AbstractCollection<E> implements Set<E>, kotlin.jvm.internal.markers.KMappedMarker {
   @NotNull
   public static final ReadOnlySet.Companion Companion = new ReadOnlySet.Companion((DefaultConstructorMarker)null);

   public ReadOnlySet() {
      super();
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (other == this) {
         return true;
      } else {
         // Any non-Set returns false, even if it holds the same elements.
         return !(other instanceof Set) ? false : Companion.setEquals(this, (Set)other);
      }
   }

   @Override
   public int hashCode() {
      return Companion.setHashCode(this);
   }

   @Override
   public Iterator<E> iterator() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public ReadOnlySet(int i) {
      super();
   }

   public static final class Companion {
      public Companion() {
      }

      public final boolean setEquals(@NotNull Set<?> c, @NotNull Set<?> other) {
         Intrinsics.checkNotNullParameter(c, "c");
         Intrinsics.checkNotNullParameter(other, "other");
         // Sizes are compared first, and then containment. For example, {1,2} equals {2,1}, but
         // {1,2} does not equal {1,2,3}.
         if (c.size() != other.size()) {
            return false;
         } else {
            return c.containsAll(other);
         }
      }

      public final int setHashCode(@NotNull Collection<?> c) {
         Intrinsics.checkNotNullParameter(c, "c");
         int hashCode = 0;

         Object element;
         // The result is the sum of the element hashes with null counting as 0, and int overflow
         // wraps. For example, {1,2} hashes to 3.
         for(Iterator<?> iterator = c.iterator(); iterator.hasNext(); hashCode += element != null ? element.hashCode() : 0) {
            element = iterator.next();
         }

         return hashCode;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
