/*
 * A mutable holder of two values of one type. It compares by value against both Pair3 and androidx
 * Pair, and its hash combines both values.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Utility class for holding a pair of objects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Pair3<T> {


    @Nullable
    public T first;

    public static boolean equalsNullable(Object a, Object b) {
        // Two nulls are equal; otherwise a non-null a decides through its own equals.
        return a == b || (a != null && a.equals(b));
    }

    @Nullable
    public T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    // Equal to any Pair3 or androidx Pair that holds equal values.
    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair3) {
            Pair3<?> pair = (Pair3<?>) o;
            // Either field may be null. With first "x" and second null, equality needs the other
            // pair to hold an equal "x" and a null.
            return equalsNullable(pair.first, this.first) && equalsNullable(pair.second, this.second);
        }
        if (!(o instanceof androidx.core.util.Pair)) {
            return false;
        } else {
            androidx.core.util.Pair other = (androidx.core.util.Pair) o;
            if (equalsNullable(other.first, this.first) && equalsNullable(other.second, this.second)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        T value = this.first;
        int secondHash = 0;
        int firstHash;
        if (value == null) {
            firstHash = 0;
        } else {
            firstHash = value.hashCode();
        }

        value = this.second;
        if (value != null) {
            secondHash = value.hashCode();
        }

        // Null counts as hash 0. Hashes 5 and 3 XOR to 6, and swapping the two values gives the
        // same result.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
