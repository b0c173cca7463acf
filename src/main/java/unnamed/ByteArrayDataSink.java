/*
 * Collects every written byte in memory: open allocates a fresh buffer, write appends to it, and
 * getData returns a copy of the bytes so far. open must come before write or close, because buffer
 * stays null until then.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class ByteArrayDataSink implements androidx.media3.datasource.DataSink {

    public ByteArrayOutputStream buffer;

    @Override
    public void open(androidx.media3.datasource.DataSpec dataSpec) {
        long length = dataSpec.length;
        // A length of -1 means the size is unknown, so the buffer starts small and grows.
        // Otherwise it is presized after checking that the length fits an int, so a 3 GB length
        // throws IllegalArgumentException instead of overflowing the cast.
        if (length == -1) {
            this.buffer = new ByteArrayOutputStream();
        } else {
            Preconditions.checkArgument(length <= 2147483647L);
            this.buffer = new ByteArrayOutputStream((int) dataSpec.length);
        }
    }

    @Nullable
    public byte[] getData() {
        ByteArrayOutputStream byteArrayOutputStream = this.buffer;
        if (byteArrayOutputStream == null) {
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Closing a ByteArrayOutputStream has no effect on its contents, so getData still works after
     * close.
     */
    @Override
    public void close() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = this.buffer;
        androidx.media3.common.util.Util.castNonNull(byteArrayOutputStream);
        byteArrayOutputStream.close();
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        ByteArrayOutputStream byteArrayOutputStream = this.buffer;
        androidx.media3.common.util.Util.castNonNull(byteArrayOutputStream);
        byteArrayOutputStream.write(data, offset, length);
    }
}
