package unnamed;

import android.graphics.Bitmap;

public interface BitmapDecoder {
    /**
     * May return null, so callers must check before using the bitmap.
     */
    @Nullable4
    Bitmap decode(ImageSource source);
}
