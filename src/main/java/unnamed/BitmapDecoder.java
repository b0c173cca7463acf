/*
 * Declares a decoder that turns an ImageSource into a Bitmap, or returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import androidx.annotation.Nullable;

public interface BitmapDecoder {
    @Nullable
    Bitmap decode(ImageSource source);
}
