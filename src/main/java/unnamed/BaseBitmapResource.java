/*
 * Decoder output buffer that can also hold a decoded Bitmap; clear drops that bitmap before the
 * base buffer reset, so a reused buffer carries none.
 */
package unnamed;

import android.graphics.Bitmap;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.media3.decoder.DecoderOutputBuffer;

@Keep
public abstract class BaseBitmapResource extends DecoderOutputBuffer {

    @Nullable
    public Bitmap cachedBitmap;

    @CallSuper
    @Override
    public void clear() {
        cachedBitmap = null;
        super.clear();
    }
}
