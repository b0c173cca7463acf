package unnamed;

import android.os.PersistableBundle;

/**
 * PersistableBundle's boolean putters exist only from API level 22, so these helpers must not run
 * on older platforms.
 */
@RequiresApiLevel(22)
public final class PersistableBundleWriter {
    @NonNull2
    public static final PersistableBundleWriter INSTANCE = new PersistableBundleWriter(0);

    public PersistableBundleWriter() {
    }

    @MethodMarker
    @MethodTargetAnnotation
    public static final void putBoolean2(@NonNull2 PersistableBundle persistableBundle,
                                         @Nullable3 String str, boolean z) {
        persistableBundle.putBoolean(str, z);
    }

    @MethodMarker
    @MethodTargetAnnotation
    public static final void putBooleanArray2(@NonNull2 PersistableBundle persistableBundle,
                                    @Nullable3 String str, @NonNull2 boolean[] zArr) {
        persistableBundle.putBooleanArray(str, zArr);
    }

    public PersistableBundleWriter(int i) {
    }
}
