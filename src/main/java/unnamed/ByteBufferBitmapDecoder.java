package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Requires API 28 for ImageDecoder. It accepts every buffer and hands decoding to fg0 through an
 * ImageDecoder source.
 */
@RequiresApi(api = 28)
public final class ByteBufferBitmapDecoder implements iga<ByteBuffer, Bitmap> {
    public final fg0 bitmapDecoder = new fg0();

    @Override
    public boolean a(@NonNull ByteBuffer source, @NonNull ir8 options) throws IOException {
        return true;
    }

    @Override
    public cga<Bitmap> b(@NonNull ByteBuffer source, int width, int height, @NonNull ir8 options) throws IOException {
        return this.bitmapDecoder.b(ImageDecoder.createSource(source), width, height, options);
    }

    /**
     * Like a, it accepts every buffer.
     */
    public boolean d(@NonNull ByteBuffer source, @NonNull ir8 options) throws IOException {
        return true;
    }
}
