/*
 * Gives SparseLongArray Kotlin-style helpers as static functions that take the array first:
 * membership tests, lookups with a default, bulk copy, conditional removal, callback iteration,
 * and key or value iterators. Lookups and loops work through the array's index-based keyAt,
 * valueAt and indexOfKey methods, where a negative index from indexOfKey means the key is absent.
 */
package unnamed;

import android.util.SparseLongArray;
import androidx.annotation.NonNull;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nSparseLongArray.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SparseLongArray.kt\nandroidx/core/util/SparseLongArrayKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,93:1\n75#1,4:95\n1#2:94\n*S KotlinDebug\n*F\n+ 1 SparseLongArray.kt\nandroidx/core/util/SparseLongArrayKt\n*L\n71#1:95,4\n*E\n")
public final class SparseLongArrayKt {
    public static final boolean containsKey(@NonNull SparseLongArray array, int key) {
        return array.indexOfKey(key) >= 0;
    }

    /**
     * Searches values rather than keys, so it is a linear scan over the array instead of a lookup
     * in the sorted keys.
     */
    public static final boolean containsValue(@NonNull SparseLongArray array, long value) {
        return array.indexOfValue(value) >= 0;
    }

    public static final void forEach(@NonNull SparseLongArray array, @NonNull kotlin.jvm.functions.Function2<? super Integer, ? super Long, kotlin.Unit> action) {
        int size = array.size();
        int i = 0;
        // The size is read once before the loop, so an action that removes entries makes later
        // indexes run past the shrunken array. Keys arrive in ascending order, because the array
        // keeps them sorted.
        while (i < size) {
            action.invoke(Integer.valueOf(array.keyAt(i)), Long.valueOf(array.valueAt(i)));
            i++;
        }
    }

    public static final long getOrDefault(@NonNull SparseLongArray array, int key, long defaultValue) {
        return array.get(key, defaultValue);
    }

    /**
     * The default function runs only when the key is absent, so a costly default is never computed
     * for a present key. A key mapped to 0 still returns 0.
     */
    public static final long getOrElse(@NonNull SparseLongArray array, int key, @NonNull kotlin.jvm.functions.Function0<Long> defaultValue) {
        int indexOfKey = array.indexOfKey(key);
        return indexOfKey >= 0 ? array.valueAt(indexOfKey) : defaultValue.invoke().longValue();
    }

    public static final int size(@NonNull SparseLongArray array) {
        return array.size();
    }

    /**
     * Performs the same test as containsKey.
     */
    public static final boolean hasKey(@NonNull SparseLongArray array, int key) {
        return array.indexOfKey(key) >= 0;
    }

    public static final boolean isEmpty(@NonNull SparseLongArray array) {
        return array.size() == 0;
    }

    public static final boolean isNotEmpty(@NonNull SparseLongArray array) {
        return array.size() != 0;
    }

    @NonNull
    public static final kotlin.collections.IntIterator keyIterator(@NonNull final SparseLongArray receiver) {
        // hasNext rereads the size on every call instead of fixing it at creation, unlike forEach.
        return new kotlin.collections.IntIterator() {
            public int index;

            public final int getIndex() {
                return this.index;
            }

            @Override
            public boolean hasNext() {
                return this.index < receiver.size();
            }

            @Override
            public int nextInt() {
                SparseLongArray source = receiver;
                int current = this.index;
                this.index = current + 1;
                return source.keyAt(current);
            }

            // Lets a caller rewind or skip entries. nextInt passes the index to keyAt without any
            // range check.
            public final void setIndex(int index) {
                this.index = index;
            }
        };
    }

    @NonNull
    public static final SparseLongArray plus(@NonNull SparseLongArray array, @NonNull SparseLongArray other) {
        // The capacity is the sum of both sizes, which is enough when no keys overlap. On a shared
        // key, the value from other wins because it is copied second. Example: {1:10} plus {1:20,
        // 2:30} gives {1:20, 2:30}.
        SparseLongArray result = new SparseLongArray(array.size() + other.size());
        putAll(result, array);
        putAll(result, other);
        return result;
    }

    public static final void putAll(@NonNull SparseLongArray array, @NonNull SparseLongArray other) {
        int size = other.size();
        int i = 0;
        while (i < size) {
            // put replaces the value of any key already in array, so copied entries override
            // existing ones.
            array.put(other.keyAt(i), other.valueAt(i));
            i++;
        }
    }

    public static final boolean remove(@NonNull SparseLongArray array, int key, long value) {
        int indexOfKey = array.indexOfKey(key);
        // Removes the entry only when the key is present and its current value equals value.
        // Otherwise it returns false and leaves the array unchanged.
        if (indexOfKey < 0 || value != array.valueAt(indexOfKey)) {
            return false;
        }
        array.removeAt(indexOfKey);
        return true;
    }

    public static final void set(@NonNull SparseLongArray array, int key, long value) {
        array.put(key, value);
    }

    @NonNull
    public static final kotlin.collections.LongIterator valueIterator(@NonNull final SparseLongArray receiver) {
        return new kotlin.collections.LongIterator() {
            public int index;

            public final int getIndex() {
                return this.index;
            }

            @Override
            public boolean hasNext() {
                return this.index < receiver.size();
            }

            @Override
            public long nextLong() {
                // Uses the same index scheme as keyIterator, reading values instead of keys.
                SparseLongArray source = receiver;
                int current = this.index;
                this.index = current + 1;
                return source.valueAt(current);
            }

            public final void setIndex(int index) {
                this.index = index;
            }
        };
    }
}
