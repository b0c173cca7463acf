package unnamed;

import java.io.File;
import androidx.annotation.NonNull;

public class DataCacheWriter<DataType> implements DiskCache.FileFilter2 {
    public final FileEncoder<DataType> encoder;
    public final DataType data;
    public final DecodeOptions options;

    public DataCacheWriter(FileEncoder<DataType> encoder, DataType data, DecodeOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    /**
     * Writes data into the given file with the encoder and returns the encoder's result.
     */
    @Override
    public boolean shouldDelete(@NonNull File file) {
        return encoder.encode(data, file, options);
    }
}
