/*
 * Glide ImageHeaderParser for API 27 and later that reads only EXIF orientation, through
 * ExifInterface. Both type queries always return UNKNOWN.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(27)
public final class ExifImageHeaderParser implements ImageHeaderParser {
    @Override
    public int getOrientation(@NonNull InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
        ExifInterface exifReader = new ExifInterface(stream);
        // A missing Orientation tag defaults to 1.
        int orientation = exifReader.getAttributeInt("Orientation", 1);
        // The undefined orientation 0 is reported as -1, and every other value passes through
        // unchanged, e.g. 6 stays 6.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    @NonNull
    public ImageType getType(@NonNull InputStream stream) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool arrayPool) throws IOException {
        // The buffer is wrapped as a stream and handled by the stream overload.
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }
}
