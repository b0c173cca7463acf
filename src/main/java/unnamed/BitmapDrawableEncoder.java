package unnamed;

import com.bumptech.glide.load.EncodeStrategy;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import androidx.annotation.NonNull;

public class BitmapDrawableEncoder implements ResourceEncoder2<BitmapDrawable> {

    public final BitmapPool2 bitmapPool;
    public final ResourceEncoder2<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(BitmapPool2 pool, ResourceEncoder2<Bitmap> encoder) {
        this.bitmapPool = pool;
        this.bitmapEncoder = encoder;
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull DecodeOptions options) {
        // Defers to the bitmap encoder so the strategy matches how encode writes.
        return bitmapEncoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(@NonNull Resource2<BitmapDrawable> data, @NonNull File file,
                          @NonNull DecodeOptions options) {
        // Wraps the drawable's bitmap with the pool so the bitmap encoder can write it unchanged.
        return bitmapEncoder.encode(new BitmapResources(data.get().getBitmap(), bitmapPool), file, options);
    }
}
