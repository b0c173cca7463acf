/*
 * Decodes an ImageDecoder.Source into a Bitmap on API 28 and up and wraps it as a Glide resource.
 * The untyped decode casts its input and forwards to the typed decode. The typed decode lets
 * ImageDecoder size the image through a header listener built from the requested width, height and
 * options, optionally logs the result, and wraps the bitmap in a BitmapResource bound to the pool
 * field. Both capability checks accept every source without reading it.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 28)
public final class BitmapImageDecoder implements ResourceDecoder {
    public static final String TAG = "BitmapImageDecoder";
    /**
     * Each BitmapResource returned by decode is given this pool, so the bitmap goes back through
     * it when the resource is recycled.
     */
    public final BitmapPool pool = new com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter();

    @Override
    public boolean canHandle(@NonNull Object input, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        // The cast rejects inputs that are not image sources.
        ImageDecoder.Source source = (ImageDecoder.Source) input;
        // No header or format check happens here, so any source that survives the cast is claimed.
        return true;
    }

    @Override
    public Resource decode(@NonNull Object input, int width, int height, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        // A non-Source input throws ClassCastException here, before any decoding starts.
        return decode((ImageDecoder.Source) input, width, height, options);
    }

    public Resource<Bitmap> decode(@NonNull ImageDecoder.Source source, int width, int height, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        // ImageDecoder calls the listener once the header is read, so the requested size can shape
        // the decode; the bitmap may still differ in size from the request.
        Bitmap bitmap =
                ImageDecoder.decodeBitmap(source, new com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener(width, height, options));
        // The message is built only when verbose logging is on for the tag, for example Decoded
        // [100x50] for [200x100] when a 200x100 request gave a 100x50 bitmap.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(
                    TAG,
                    "Decoded ["
                            + bitmap.getWidth()
                            + "x"
                            + bitmap.getHeight()
                            + "] for ["
                            + width
                            + "x"
                            + height
                            + "]");
        }

        return new com.bumptech.glide.load.resource.bitmap.BitmapResource(bitmap, pool);
    }

    /**
     * Like canHandle, this returns true without looking at the source or the options.
     */
    public boolean handlesSource(@NonNull ImageDecoder.Source source, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        return true;
    }

}
