/*
 * Subclasses Glide's VideoBitmapDecoder so it can be built from a Context, which takes the bitmap
 * pool of Glide.get(context), or from a BitmapPool passed in directly.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;

@Deprecated
public class GlideVideoBitmapDecoder extends VideoBitmapDecoder {
    public GlideVideoBitmapDecoder(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public GlideVideoBitmapDecoder(BitmapPool bitmapPool) {
        super(bitmapPool);
    }
}
