/*
 * Static helpers that each return a new PorterDuffColorFilter or PorterDuffXfermode.
 * createColorFilter takes mode before color but passes them to the constructor as color, then
 * mode.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import org.jetbrains.annotations.NotNull;

public final class PorterDuffFactory {
    @NotNull
    public static final PorterDuffColorFilter createColorFilter(@NotNull PorterDuff.Mode mode, int color) {
        return new PorterDuffColorFilter(color, mode);
    }
    
    @NotNull
    public static final PorterDuffXfermode createXfermode(@NotNull PorterDuff.Mode mode) {
        return new PorterDuffXfermode(mode);
    }
}
