/*
 * Writes one piece of data into a file through a Glide Encoder with the given Options, reached
 * through DiskCache.FileFilter2's shouldDelete.
 */
package unnamed;

import java.io.File;
import androidx.annotation.NonNull;

public class DataCacheWriter<DataType> implements DiskCache.FileFilter2 {
    public final com.bumptech.glide.load.Encoder<DataType> encoder;
    public final DataType data;
    public final com.bumptech.glide.load.Options options;

    public DataCacheWriter(com.bumptech.glide.load.Encoder<DataType> encoder, DataType data, com.bumptech.glide.load.Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean shouldDelete(@NonNull File file) {
        // The answer is the encoder's own boolean result for writing data into file with options.
        return encoder.encode(data, file, options);
    }
}
