package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;

import java.io.IOException;
import androidx.annotation.NonNull;

/**
 * A simple resource decoder that returns Bitmap resources for AnimatedImage frames.
 */
public final class FrameBitmapDecoder implements ResourceDecoder<AnimatedImage, Bitmap> {
    /**
     * Held only to hand to BitmapResources, which wraps each frame bitmap.
     */
    public final BitmapPool2 bitmapPool;

    public FrameBitmapDecoder(BitmapPool2 bitmapPool2) {
        this.bitmapPool = bitmapPool2;
    }

    /**
     * Accepts every animated image, whatever the options.
     */
    @Override
    public boolean canHandle(@NonNull AnimatedImage animatedImage, @NonNull DecodeOptions options) throws IOException {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull AnimatedImage animatedImage, int width, int height, @NonNull DecodeOptions options) throws IOException {
        return decodeFrame(animatedImage, width, height, options);
    }

    /**
     * Width, height and options are ignored. Each call asks the image for its next frame.
     */
    public Resource<Bitmap> decodeFrame(@NonNull AnimatedImage animatedImage, int width, int height, @NonNull DecodeOptions options) {
        return BitmapResources.obtain(animatedImage.getNextFrame(), bitmapPool);
    }

    public boolean canDecode(@NonNull AnimatedImage animatedImage, @NonNull DecodeOptions options) {
        return true;
    }
}
