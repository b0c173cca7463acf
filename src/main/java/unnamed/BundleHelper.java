package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.google.common.base.Preconditions;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static utility methods pertaining to Bundle objects
 */
@ProtectedApi
public final class BundleHelper {

    /**
     * Always throws, so the class can never be instantiated.
     */
    public BundleHelper() {
        throw new AssertionError("Uninstantiable");
    }

    /**
     * Compares two {@code Bundle} instances for equality.
     *
     * @return
     *
     * {@code true} if the {@code Bundle}s have the same set of keys and associated values.
     */
    @ProtectedApi
    public static boolean bundlesEqual(@NonNull Bundle bundle1, @NonNull Bundle bundle2) {
        // Nulls are tolerated despite @NonNull: two nulls are equal, and one null against a Bundle
        // is not.
        if (bundle1 == null || bundle2 == null) {
            return bundle1 == bundle2;
        }
        if (bundle1.size() != bundle2.size()) {
            return false;
        }
        Set<String> extrasKeys = bundle1.keySet();
        // Equal sizes plus this containment check mean the key sets are identical.
        if (!extrasKeys.containsAll(bundle2.keySet())) {
            return false;
        }
        for (String key : extrasKeys) {
            // Values are compared with equals, so array values match only when they are the same
            // array instance.
            if (!objectsEqual(bundle1.get(key), bundle2.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Helper function for implementation {@code equals()}.
     *
     * @return
     *
     * {@code true} if the arguments are equal to each other and {@code false} otherwise.
     */
    @ProtectedApi
    public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
        // Two nulls are equal. A null a never calls equals.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Computes a hash code over the given objects.
     *
     * @return
     *
     * the combined hash code of the input arguments
     */
    @ProtectedApi
    public static int hashAll(@NonNull Object... objects) {
        // The result is order-sensitive and null-tolerant. With no arguments it is 1, the hash of
        // an empty array.
        return Arrays.hashCode(objects);
    }

    /**
     * Creates an instance of {@link ToStringHelper} for the given object.
     *
     * @return
     *
     * a new instance of {@code ToStringHelper}
     */
    @NonNull
    @ProtectedApi
    public static ToStringHelper toStringHelper(@NonNull Object objType) {
        return new ToStringHelper(objType);
    }

    /**
     * Helper to render a string of the form {@code SimpleName{name=value, ...}}.
     */
    @ProtectedApi
    public static final class ToStringHelper {

        public final Object instance;
        public final List values;

        private ToStringHelper(Object instance) {
            Preconditions.checkNotNull(instance);
            this.instance = instance;
            values = new ArrayList<>();
        }

        @NonNull @ProtectedApi @CanIgnoreReturnValue
        public ToStringHelper add(@NonNull String name, @Nullable Object value) {
            Preconditions.checkNotNull(name);
            // add("id", null) stores "id=null".
            String str = name + "=" + String.valueOf(value);
            values.add(str);
            return this;
        }

        @Override @NonNull @ProtectedApi
        public String toString() {
            StringBuilder builder = new StringBuilder(100);
            builder.append(instance.getClass().getSimpleName()).append('{');
            int valuesSize = values.size();
            // Entries are joined with ", " in insertion order, for example "Foo{a=1, b=2}".
            for (int i = 0; i < valuesSize; i++) {
                builder.append((String) values.get(i));
                if (i < valuesSize - 1) {
                    builder.append(", ");
                }
            }
            builder.append('}');
            return builder.toString();
        }

    }

}
