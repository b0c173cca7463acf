/*
 * Decodes a GifDecoder into a pooled Bitmap resource by taking the frame getNextFrame returns. It
 * accepts every decoder and ignores the requested width, height and options.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;

import java.io.IOException;
import androidx.annotation.NonNull;

/**
 * A simple resource decoder that returns Bitmap resources for GifDecoder frames.
 */
public final class FrameBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    /**
     * Held only to hand to BitmapResource, which wraps each frame bitmap.
     */
    public final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool2) {
        this.bitmapPool = bitmapPool2;
    }

    @Override
    public boolean canHandle(@NonNull GifDecoder animatedImage, @NonNull Options options) throws IOException {
        // There is no inspection: every decoder is accepted.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder animatedImage, int width, int height, @NonNull Options options) throws IOException {
        return decodeFrame(animatedImage, width, height, options);
    }

    public Resource<Bitmap> decodeFrame(@NonNull GifDecoder animatedImage, int width, int height, @NonNull Options options) {
        // The bitmap is wrapped together with the pool. Glide's BitmapResource.obtain returns null
        // when the frame is null.
        return BitmapResource.obtain(animatedImage.getNextFrame(), bitmapPool);
    }

    /**
     * This is not an interface override. It gives the same unconditional answer as canHandle.
     */
    public boolean canDecode(@NonNull GifDecoder animatedImage, @NonNull Options options) {
        return true;
    }
}
