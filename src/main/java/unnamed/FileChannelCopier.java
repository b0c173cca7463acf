/*
 * Moves bytes between a FileChannel at a given file position and an okio Buffer, looping because a
 * single channel transfer may move fewer bytes than requested.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileChannelCopier {
    public final FileChannel channel;

    public FileChannelCopier(FileChannel fileChannel) {
        this.channel = fileChannel;
    }

    public void transferOut(long position, okio.Buffer segmentBuffer, long byteCount) throws IOException {
        if (byteCount < 0) {
            // Negative counts are rejected; a count of zero returns without touching the channel.
            throw new IndexOutOfBoundsException();
        }
        while (byteCount > 0) {
            long transferTo = this.channel.transferTo(position, byteCount, segmentBuffer);
            // Advances the position and the remaining count by what this transfer actually moved.
            position += transferTo;
            byteCount -= transferTo;
        }
    }

    public void transferIn(long position, okio.Buffer segmentBuffer, long byteCount) throws IOException {
        // The buffer is the source here, so asking for more bytes than it holds is rejected up
        // front.
        if (byteCount < 0 || byteCount > segmentBuffer.size()) {
            throw new IndexOutOfBoundsException();
        }
        while (byteCount > 0) {
            long transferFrom = this.channel.transferFrom(segmentBuffer, position, byteCount);
            position += transferFrom;
            byteCount -= transferFrom;
        }
    }
}
