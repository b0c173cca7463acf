/*
 * Lets Glide write BitmapDrawable resources to its disk cache by reusing an encoder built for
 * plain Bitmaps. The drawable's bitmap is wrapped in a BitmapResource with the pool and passed on,
 * and the encode strategy is whatever the bitmap encoder reports.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import androidx.annotation.NonNull;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {

    public final BitmapPool bitmapPool;
    public final ResourceEncoder<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(BitmapPool pool, ResourceEncoder<Bitmap> encoder) {
        this.bitmapPool = pool;
        this.bitmapEncoder = encoder;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        return bitmapEncoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(@NonNull Resource<BitmapDrawable> data, @NonNull File file,
                          @NonNull Options options) {
        // The BitmapResource wrapper is needed because the delegate takes a Resource of Bitmap.
        // File and options pass through unchanged, and the delegate's success flag is returned.
        return bitmapEncoder.encode(new BitmapResource(data.get().getBitmap(), bitmapPool), file, options);
    }
}
