/*
 * Builds Typefaces with a requested weight and italic flag and caches them per base typeface. The
 * base typeface is identified by reading the hidden native_instance field through reflection. A
 * typeface is loaded from the FontProvider first, and Typeface.create with a coarse style is the
 * fallback when that fails. If the field cannot be found, the feature is off and
 * createWeightTypeface returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;

import java.lang.reflect.Field;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class WeightTypeface {
    public static final String LOG_TAG = "WeightTypeface";
    @GuardedBy("sWeightCacheLock")
    public static final BoundedCache<SparseArray<Typeface>> sWeightCache = new BoundedCache<>(3);
    public static final Object sWeightCacheLock = new Object();
    public static final Field sNativeInstanceField;
    public static final String NATIVE_INSTANCE_FIELD = "native_instance";

    static {
        Field field;
        try {
            field = Typeface.class.getDeclaredField(NATIVE_INSTANCE_FIELD);
            field.setAccessible(true);
        } catch (Exception ex) {
            // On failure the field becomes null, which makes isSupported() false.
            Log.e(LOG_TAG, ex.getClass().getName(), ex);
            field = null;
        }
        sNativeInstanceField = field;
    }

    /**
     * 构造 weight/italic 属性的 Typeface。
     * 如果无法 override weight/italic 属性，会返回 null
     */
    public static @Nullable Typeface createWeightTypeface(@NonNull FontProvider fontProvider,
            @NonNull Context context, @NonNull Typeface base, int weight, boolean italic) {
        if (!isSupported()) {
            return null;
        }
        // Packs weight and italic into one int key. For example, weight 700 with italic gives
        // 1401, and weight 400 without italic gives 800.
        int key = weight << 1 | (italic ? 1 : 0);
        // Lookup, load and insert all happen under one lock, so concurrent callers cannot build
        // the same entry twice.
        synchronized (sWeightCacheLock) {
            long baseNativeInstance = getNativeInstance(base);
            // The outer cache is keyed by the base typeface's native pointer value, not by the
            // Typeface object.
            SparseArray<Typeface> innerCache = sWeightCache.get(baseNativeInstance);
            if (innerCache == null) {
                innerCache = new SparseArray<>(4);
                sWeightCache.put(baseNativeInstance, innerCache);
            } else {
                Typeface typeface = innerCache.get(key);
                if (typeface != null) {
                    return typeface;
                }
            }

            Typeface derived = loadWeightTypeface(fontProvider, context, base, weight, italic);
            if (derived == null) {
                derived = createFallbackTypeface(base, weight, italic);
            }
            // The fallback result is cached too, so a failed load is not retried for this key.
            innerCache.put(key, derived);
            return derived;
        }
    }

    public static @Nullable Typeface loadWeightTypeface(@NonNull FontProvider fontProvider,
            @NonNull Context context, @NonNull Typeface base, int weight, boolean italic) {
        FontTable.Entry entry = fontProvider.getFontEntry(base);
        if (entry == null) {
            return null;
        }
        return fontProvider.createTypeface(context, entry, context.getResources(), weight, italic);
    }

    /**
     * Precondition: isSupported() must be true, otherwise the null field throws here.
     */
    public static long getNativeInstance(@NonNull Typeface typeface) {
        try {
            return ((Number) sNativeInstanceField.get(typeface)).longValue();
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static boolean isSupported() {
        return sNativeInstanceField != null;
    }

    public static Typeface createFallbackTypeface(Typeface base, int weight, boolean italic) {
        // Weight 600 and above counts as bold. For example, 600 gives BOLD and 599 gives NORMAL,
        // with italic added if requested.
        boolean bold = weight >= 600;
        int style;
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        } else {
            style = Typeface.NORMAL;
        }
        return Typeface.create(base, style);
    }
}
