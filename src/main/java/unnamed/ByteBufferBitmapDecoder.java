/*
 * Glide ResourceDecoder from ByteBuffer to Bitmap; the target width, height and options reach the
 * wrapped decoder unchanged, so sizing and decode options follow that decoder's rules.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Requires API 28 for ImageDecoder. It accepts every buffer and hands decoding to BitmapImageDecoderResourceDecoder through an
 * ImageDecoder source.
 */
@RequiresApi(api = 28)
public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    /**
     * One delegate per instance, reused for every decode call.
     */
    public final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        return this.bitmapDecoder.decode(ImageDecoder.createSource(source), width, height, options);
    }

    /**
     * Returns true for every input, the same answer as handles, without reading the buffer or the
     * options.
     */
    public boolean d(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        return true;
    }
}
