package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Requires API 28 for ImageDecoder. It accepts every buffer and hands decoding to fg0 through an
 * ImageDecoder source.
 */
@ofa(api = 28)
public final class ByteBufferBitmapDecoder implements iga<ByteBuffer, Bitmap> {
    public final fg0 bitmapDecoder = new fg0();

    @Override
    public boolean a(@ke8 ByteBuffer source, @ke8 ir8 options) throws IOException {
        return true;
    }

    @Override
    public cga<Bitmap> b(@ke8 ByteBuffer source, int width, int height, @ke8 ir8 options) throws IOException {
        return this.bitmapDecoder.b(ImageDecoder.createSource(source), width, height, options);
    }

    /**
     * Like a, it accepts every buffer.
     */
    public boolean d(@ke8 ByteBuffer source, @ke8 ir8 options) throws IOException {
        return true;
    }
}
