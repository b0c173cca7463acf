/*
 * Offers argument, state, index, main-thread, null and empty-string checks. Each one delegates to
 * Guava Preconditions or Objects.requireNonNull and throws when the check fails. Methods that
 * check a value return it unchanged, so the call can be used inline in an assignment. The InlineMe
 * annotations give the direct Guava call that matches each wrapper.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.InlineMe;

import android.os.Looper;
import android.text.TextUtils;

import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class Preconditions4 {

    @Deprecated
    @Pure
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkArgument(expression)")
    public static void checkArgument(boolean z) {
        Preconditions.checkArgument(z);
    }

    @Deprecated
    @Pure
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkArgument(expression, errorMessage)")
    public static void checkArgumentMessage(boolean z, Object obj) {
        Preconditions.checkArgument(z, obj);
    }

    @Deprecated
    @Pure
    public static int checkElementIndex(int i, int i2, int i3) {
        // Accepts i in the half-open range from i2 to i3. For example, with i2 = 0 and i3 = 5, the
        // values 0 through 4 pass, while 5 or -1 throw IndexOutOfBoundsException with no message.
        // When i2 >= i3, every i fails.
        if (i < i2 || i >= i3) {
            throw new IndexOutOfBoundsException();
        }
        return i;
    }

    @Deprecated
    @Pure
    @InlineMe(imports = {"com.google.common.base.Preconditions", "android.os.Looper"}, replacement = "Preconditions.checkState(Looper.myLooper() == Looper.getMainLooper(), \"Not in application's main thread\")")
    public static void checkMainThread() {
        // Passes only when the calling thread's Looper is the main Looper. Any other thread fails
        // with IllegalStateException, including a background thread that has no Looper at all.
        Preconditions.checkState(Looper.myLooper() == Looper.getMainLooper(), "Not in application's main thread");
    }

    @Deprecated
    @EnsuresNonNull({"#1"})
    @Pure
    public static String checkNotEmpty(@Nullable String str) {
        // TextUtils.isEmpty treats null and the zero-length string alike, so both throw
        // IllegalArgumentException; a string of spaces passes.
        Preconditions.checkArgument(!TextUtils.isEmpty(str));
        return str;
    }

    @Deprecated
    @EnsuresNonNull({"#1"})
    @Pure
    public static String checkNotEmptyMessage(@Nullable String str, Object obj) {
        // Guava turns the message object into text with String.valueOf only when the check fails.
        Preconditions.checkArgument(!TextUtils.isEmpty(str), obj);
        return str;
    }

    @Deprecated
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkNotNull(reference)")
    @EnsuresNonNull({"#1"})
    @Pure
    public static <T> T checkNotNull(@Nullable T t) {
        // A null argument throws NullPointerException without a message; otherwise the same
        // reference comes back.
        Objects.requireNonNull(t);
        return t;
    }

    @Deprecated
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkNotNull(reference, errorMessage)")
    @EnsuresNonNull({"#1"})
    @Pure
    public static <T> T checkNotNullMessage(@Nullable T t, Object obj) {
        Preconditions.checkNotNull(t, obj);
        return t;
    }

    @Deprecated
    @Pure
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkState(expression)")
    public static void checkState(boolean z) {
        // Throws IllegalStateException when z is false, whereas the checkArgument variants throw
        // IllegalArgumentException.
        Preconditions.checkState(z);
    }

    @Deprecated
    @Pure
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkState(expression, errorMessage)")
    public static void checkStateMessage(boolean z, Object obj) {
        Preconditions.checkState(z, obj);
    }

    @Deprecated
    @EnsuresNonNull({"#1"})
    @Pure
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkNotNull(reference)")
    public static <T> T checkNotNullValue(@Nullable T t) {
        // Behaves like checkNotNull: a null argument throws NullPointerException without a
        // message, and any other value is returned unchanged.
        Objects.requireNonNull(t);
        return t;
    }

    @Deprecated
    @EnsuresNonNull({"#1"})
    @Pure
    @InlineMe(imports = "com.google.common.base.Preconditions", replacement = "Preconditions.checkNotNull(reference, errorMessage)")
    public static <T> T checkNotNullValueMessage(@Nullable T t, Object obj) {
        Preconditions.checkNotNull(t, obj);
        return t;
    }
}
