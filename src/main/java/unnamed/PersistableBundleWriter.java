/*
 * Static forwarders that put a boolean value or a boolean array into a PersistableBundle.
 */
package unnamed;

import android.os.PersistableBundle;
import androidx.annotation.RequiresApi;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both calls below need API 22, where PersistableBundle gained putBoolean and putBooleanArray.
 */
@RequiresApi(22)
public final class PersistableBundleWriter {
    /**
     * Built through the int constructor. Both constructors do nothing, and the put methods are
     * static, so they need no instance.
     */
    @NotNull
    public static final PersistableBundleWriter INSTANCE = new PersistableBundleWriter(0);

    public PersistableBundleWriter() {
    }

    @MethodMarker
    @MethodTargetAnnotation
    public static final void putBoolean2(@NotNull PersistableBundle persistableBundle,
                                         @Nullable String str, boolean z) {
        persistableBundle.putBoolean(str, z);
    }

    @MethodMarker
    @MethodTargetAnnotation
    public static final void putBooleanArray2(@NotNull PersistableBundle persistableBundle,
                                    @Nullable String str, @NotNull boolean[] zArr) {
        persistableBundle.putBooleanArray(str, zArr);
    }

    public PersistableBundleWriter(int i) {
    }
}
