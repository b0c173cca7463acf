/*
 * Mutable key built from two required classes and an optional third, and set lets one instance be
 * refilled for a new lookup. Equality requires the same runtime class and equal first, second and
 * third, where a null third matches only another null third. The hash folds the three with
 * multiplier 31 and counts a null third as 0. Mutating a key already stored in a map changes its
 * hash.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {

    public Class<?> first;

    public Class<?> second;

    public Class<?> third;

    public MultiClassKey() {
    }

    /**
     * The two-class form resets third to null, so a reused key never keeps an old third class.
     */
    public void set(@NonNull Class<?> first, @NonNull Class<?> second) {
        set(first, second, null);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        // first and second are dereferenced directly, so both must be set before comparing.
        return this.first.equals(multiClassKey.first) && this.second.equals(multiClassKey.second) && com.bumptech.glide.util.Util.bothNullOrEqual(this.third, multiClassKey.third);
    }

    public int hashCode() {
        return (((this.first.hashCode() * 31) + this.second.hashCode()) * 31) + (this.third != null ? this.third.hashCode() : 0);
    }

    /**
     * The text form shows only first and second.
     */
    public String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        set(first, second);
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }
}
