/*
 * Builds read-only lists, sets and maps sized to their input, and picks the backing type by
 * element count: androidx ArrayMap or ArraySet up to a threshold, HashMap or HashSet above it.
 * Inputs of zero or one element get the Collections empty or singleton forms. Larger inputs are
 * put into a collection from newMap or newHashSetWithCapacity and returned as an unmodifiable
 * view. newSet is the one factory here that returns a set the caller can modify.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@KeepForSdk
public final class CollectionFactory {
   @KeepForSdk
   public static boolean isEmpty(@Nullable Collection<?> collection) {
      // A null collection counts as empty, so callers need no separate null check.
      return collection == null ? true : collection.isEmpty();
   }

   @Deprecated
   @com.google.errorprone.annotations.InlineMe(
      imports = {"java.util.Collections"},
      replacement = "Collections.emptyList()"
   )
   @NonNull
   @KeepForSdk
   public static <T> List<T> emptyList() {
      return Collections.emptyList();
   }

   @Deprecated
   @com.google.errorprone.annotations.InlineMe(
      imports = {"java.util.Collections"},
      replacement = "Collections.singletonList(item)"
   )
   @NonNull
   @KeepForSdk
   public static <T> List<T> singletonList(@NonNull T item) {
      return Collections.singletonList(item);
   }

   @Deprecated
   @NonNull
   @KeepForSdk
   public static <T> List<T> listOf(@NonNull T... items) {
      // Zero items gives the shared empty list and one item gives a singleton list. With three
      // items the result is an unmodifiable view over Arrays.asList of the varargs array, so it is
      // read-only but backed by that array.
      int length = items.length;
      if (length == 0) {
         return Collections.emptyList();
      } else if (length != 1) {
         return Collections.unmodifiableList(Arrays.asList(items));
      } else {
         return Collections.singletonList(items[0]);
      }
   }

   @NonNull
   @KeepForSdk
   public static <K, V> Map<K, V> mapOf(@NonNull K key1, @NonNull V value1, @NonNull K key2, @NonNull V value2, @NonNull K key3, @NonNull V value3) {
      // Duplicate keys overwrite, so mapOf(a, 1, a, 2, b, 3) holds two entries, with a mapped to
      // 2.
      Map map = newMap(3, false);
      map.put(key1, value1);
      map.put(key2, value2);
      map.put(key3, value3);
      return Collections.unmodifiableMap(map);
   }

   @NonNull
   @KeepForSdk
   public static <K, V> Map<K, V> mapOf12(@NonNull K key1, @NonNull V value1, @NonNull K key2, @NonNull V value2, @NonNull K key3, @NonNull V value3, @NonNull K key4, @NonNull V value4, @NonNull K key5, @NonNull V value5, @NonNull K key6, @NonNull V value6) {
      // As in mapOf, a repeated key keeps the value of its last occurrence, so the map can hold
      // fewer than six entries.
      Map map = newMap(6, false);
      map.put(key1, value1);
      map.put(key2, value2);
      map.put(key3, value3);
      map.put(key4, value4);
      map.put(key5, value5);
      map.put(key6, value6);
      return Collections.unmodifiableMap(map);
   }

   @NonNull
   @KeepForSdk
   public static <K, V> Map<K, V> mapFromArrays(@NonNull K[] keys, @NonNull V[] values) {
      int keyCount = keys.length;
      int valueCount = values.length;
      // Keys and values pair up by index, so the lengths must match; two keys and three values
      // throw with "2 != 3" in the message.
      if (keyCount != valueCount) {
         throw new IllegalArgumentException("Key and values array lengths not equal: " + keyCount + " != " + valueCount);
      } else if (keyCount == 0) {
         return Collections.emptyMap();
      } else if (keyCount == 1) {
         return Collections.singletonMap(keys[0], values[0]);
      } else {
         // Entry i maps keys[i] to values[i]; a repeated key keeps its last value.
         Map map = newMap(keyCount, false);
         int i = 0;

         while(true) {
            K[] keyArray = keys;
            if (i >= keys.length) {
               return Collections.unmodifiableMap(map);
            }

            map.put(keyArray[i], values[i]);
            ++i;
         }
      }
   }

   @NonNull
   @KeepForSdk
   public static <T> Set<T> newSet(int capacity) {
      // A capacity of 0 gives an empty ArraySet; otherwise the mutable sizing rule applies, so 100
      // gives ArraySet(100) and 200 gives HashSet(200, 0.75). Unlike the other factories, the set
      // is returned modifiable.
      return capacity == 0 ? new androidx.collection.ArraySet() : newHashSetWithCapacity(capacity, true);
   }

   @Deprecated
   @NonNull
   @KeepForSdk
   public static <T> Set<T> setOf(@NonNull T item1, @NonNull T item2, @NonNull T item3) {
      // Equal items collapse, so setOf(x, x, y) has size 2.
      Set set = newHashSetWithCapacity(3, false);
      set.add(item1);
      set.add(item2);
      set.add(item3);
      return Collections.unmodifiableSet(set);
   }

   @Deprecated
   @NonNull
   @KeepForSdk
   public static <T> Set<T> setOfVarargs(@NonNull T... items) {
      // The branch is chosen by item count; five items fall through to newHashSetWithCapacity(5,
      // false), an ArraySet, filled in array order.
      int length = items.length;
      if (length == 0) {
         return Collections.emptySet();
      } else if (length == 1) {
         return Collections.singleton(items[0]);
      } else if (length == 2) {
         T first = items[0];
         T second = items[1];
         Set pair = newHashSetWithCapacity(2, false);
         pair.add(first);
         pair.add(second);
         return Collections.unmodifiableSet(pair);
      } else if (length == 3) {
         return setOf(items[0], items[1], items[2]);
      } else if (length != 4) {
         Set set = newHashSetWithCapacity(length, false);
         Collections.addAll(set, items);
         return Collections.unmodifiableSet(set);
      } else {
         T first = items[0];
         T second = items[1];
         T third = items[2];
         T fourth = items[3];
         Set set = newHashSetWithCapacity(4, false);
         set.add(first);
         set.add(second);
         set.add(third);
         set.add(fourth);
         return Collections.unmodifiableSet(set);
      }
   }

   public static Map newMap(int size, boolean mutable) {
      // A size of 256 gives ArrayMap(256) and 257 gives HashMap(257, 1.0f); with load factor 1.0
      // the table's resize threshold is at least size, so filling it to size does not trigger a
      // resize.
      return size <= 256 ? new androidx.collection.ArrayMap(size) : new HashMap(size, 1.0F);
   }

   // Mutable sets get a lower array-set threshold and the default load factor
   public static Set newHashSetWithCapacity(int size, boolean mutable) {
      // For 129 elements, a mutable request gives HashSet(129, 0.75) and an immutable one gives
      // ArraySet(129).
      if (size <= (mutable ? 128 : 256)) {
         return new androidx.collection.ArraySet(size);
      } else {
         float loadFactor = mutable ? 0.75F : 1.0F;
         return new HashSet(size, loadFactor);
      }
   }
}
