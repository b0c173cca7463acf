package unnamed;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSourceException;
import com.google.common.collect.Sets;
import androidx.media3.datasource.DataSpec;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Set;
import androidx.annotation.Keep;

@Keep
public class FileDescriptorDataSource extends BaseDataSource {
    /**
     * Shared across instances: a descriptor may back only one open source at a time. Open adds it
     * and close removes it, so close must run even after a failed open.
     */
    public static final Set<FileDescriptor> openDescriptors = Sets.newConcurrentHashSet();
    public final long length;
    public final long offset;
    public final FileDescriptor descriptor;

    public long bytesRemaining;
    public boolean opened;
    @Nullable
    public FileInputStream inputStream;
    @Nullable
    public Uri uri;

    public FileDescriptorDataSource(FileDescriptor fileDescriptor, long offset, long length) {
        super(false);
        // Rejects a null descriptor with a NullPointerException up front.
        fileDescriptor.getClass();
        this.descriptor = fileDescriptor;
        this.offset = offset;
        this.length = length;
    }

    public static void seekTo(FileDescriptor fileDescriptor, long position) throws DataSourceException {
        try {
            Os.lseek(fileDescriptor, position, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new DataSourceException(e, 2000);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws DataSourceException {
        try {
            Uri uri = dataSpec.uri;
            this.uri = uri;
            transferInitializing(dataSpec);
            if (!openDescriptors.add(this.descriptor)) {
                throw new DataSourceException(new IllegalStateException("Attempted to re-use an already in-use file descriptor"), -2);
            }
            // A length of -1 means unbounded; otherwise a position past the length fails with the
            // same code as a negative remainder.
            long maxLength = this.length;
            if (maxLength != -1 && dataSpec.position > maxLength) {
                throw new DataSourceException(2008);
            }
            // The stream reads from the descriptor's current position, so the seek must come
            // first; offset 100 and position 20 seek to byte 120.
            seekTo(this.descriptor, this.offset + dataSpec.position);
            FileInputStream fileInputStream = new FileInputStream(this.descriptor);
            this.inputStream = fileInputStream;
            if (this.length == -1) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // A reported size of 0 is treated as unknown, not as empty.
                if (size == 0) {
                    this.bytesRemaining = -1L;
                } else {
                    this.bytesRemaining = size - channel.position();
                    if (this.bytesRemaining < 0) {
                        throw new DataSourceException(2008);
                    }
                }
            } else {
                // Length 50 at position 20 leaves 30 bytes.
                this.bytesRemaining = this.length - dataSpec.position;
                if (this.bytesRemaining < 0) {
                    throw new DataSourceException(2008);
                }
            }
        } catch (DataSourceException e) {
            throw e;
        } catch (IOException e) {
            throw new DataSourceException(e, e instanceof FileNotFoundException ? 2005 : 2000);
        }
        long requestedLength = dataSpec.length;
        if (requestedLength != -1) {
            long remaining = this.bytesRemaining;
            // A requested length caps what remains; if the remainder is unknown, the request
            // becomes the limit.
            this.bytesRemaining = remaining == -1 ? requestedLength : Math.min(remaining, requestedLength);
        }
        this.opened = true;
        transferStarted(dataSpec);
        long specLength = dataSpec.length;
        return specLength != -1 ? specLength : this.bytesRemaining;
    }

    @Override
    public void close() throws DataSourceException {
        this.uri = null;
        // Released before the stream is closed so a failing close still frees the descriptor.
        openDescriptors.remove(this.descriptor);
        try {
            FileInputStream fileInputStream = this.inputStream;
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        } finally {
            this.inputStream = null;
            // transferEnded fires once, and only after a successful open.
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public int read(byte[] buffer, int bufferOffset, int readLength) throws DataSourceException {
        // A zero-length read returns 0 even at the end of data.
        if (readLength == 0) {
            return 0;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        if (remaining != -1) {
            readLength = (int) Math.min(remaining, readLength);
        }
        try {
            FileInputStream inputStream = this.inputStream;
            Assertions.checkNotNull(inputStream);
            int bytesRead = inputStream.read(buffer, bufferOffset, readLength);
            if (bytesRead == -1) {
                return -1;
            }
            long current = this.bytesRemaining;
            // An unknown remainder stays -1 and is never decremented.
            if (current != -1) {
                this.bytesRemaining = current - bytesRead;
            }
            bytesTransferred(bytesRead);
            return bytesRead;
        } catch (IOException e) {
            throw new DataSourceException(e, 2000);
        }
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.uri;
    }
}
