/*
 * Supplies a placeholder bitmap and loads bitmaps by URL, where a load may return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.Nullable;

public interface BitmapLoader {
    Bitmap getPlaceholderBitmap();

    @Nullable
    Bitmap loadBitmap(Context context, String url);
}
