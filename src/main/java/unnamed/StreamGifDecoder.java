/*
 * Decodes GIF data from an InputStream by reading the whole stream into a byte array. The array,
 * wrapped as a ByteBuffer, goes to the injected ByteBuffer GIF decoder with the same size and
 * options. canHandle peeks at the header through the shared parsers and array pool. A read failure
 * produces a null resource, after an optional warning log, instead of an exception.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * A {@link ResourceDecoder} that decodes GIF data from {@link InputStream InputStreams}
 * by reading them fully and passing the bytes to a {@link ByteBuffer} decoder.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public static final String TAG = "StreamGifDecoder";

    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder,
                            ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(
            @NonNull InputStream source,
            int width,
            int height,
            @NonNull Options options)
            throws IOException {
        // The whole stream is held in memory, and toByteArray copies it once more before it is
        // wrapped.
        byte[] data = readAllBytes(source);
        // Null here means reading failed; it is passed on as a null resource rather than thrown.
        if (data == null) {
            return null;
        }
        // wrap shares the array without copying, with position 0 and limit equal to the data
        // length.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean canHandle(
            @NonNull InputStream source, @NonNull Options options)
            throws IOException {
        // When GifOptions.DISABLE_ANIMATION is set, this decoder never claims the source. Otherwise it
        // claims only sources the header parsers report as GIF.
        return !options.get(GifOptions.DISABLE_ANIMATION)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    public static byte[] readAllBytes(InputStream is) {
        // 16384 bytes serves as both the initial capacity and the chunk size, and the buffer grows
        // as needed. The stream is read to its end but not closed here.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
        try {
            byte[] data = new byte[16384];
            int nRead;
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            // The warning is logged only when the tag allows WARN level, and the IOException is
            // swallowed either way.
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
