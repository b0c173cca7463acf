/*
 * Reads a font attribute from a TypedArray and insists on a result. It requires API 26, where
 * TypedArray.getFont exists.
 */
package unnamed;

import androidx.annotation.StyleableRes;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.RequiresApi;
import org.jetbrains.annotations.NotNull;

@RequiresApi(26)
public final class TypefaceLoader {
    @NotNull
    public static final TypefaceLoader INSTANCE = new TypefaceLoader(0);

    /**
     * 构造器
     */
    public TypefaceLoader() {
    }

    @MethodMarker
    @MethodTargetAnnotation
    @NotNull
    public static final Typeface getFont(final @NotNull TypedArray typedArray, final @StyleableRes int i) {
        final Typeface font = typedArray.getFont(i);
        // getFont gives null when the attribute holds no font, so the call fails here instead of
        // returning null.
        Intrinsics.checkNotNull(font);
        return font;
    }

    public TypefaceLoader(int i) {
    }
}
