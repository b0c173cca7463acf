/*
 * Adapts a media3 DataReader to MediaParser's seekable reader interface, tracking the read
 * position and a requested seek. A seek is only recorded in pendingSeek, with -1 meaning none, and
 * the owner must take it with consumePendingSeek and reposition the source itself.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.media.MediaParser;

import java.io.IOException;
import androidx.annotation.Nullable;

@ApiMarker
@RequiresApi(30)
public final class DataSourceInputReader implements MediaParser.SeekableInputReader {
   @Nullable
   public androidx.media3.common.DataReader dataSource;
   public long length;
   public long pendingSeek;
   public long position;

   public long consumePendingSeek() {
      long seek = this.pendingSeek;
      this.pendingSeek = -1L;
      return seek;
   }

   public long getLength() {
      return this.length;
   }

   public long getPosition() {
      return this.position;
   }

   public int read(byte[] buffer, int offset, int readLength) throws IOException {
      androidx.media3.common.util.Assertions.checkNotNull(this.dataSource);
      int bytesRead = this.dataSource.read(buffer, offset, readLength);
      // Position advances by whatever count the source returns for each read.
      this.position += (long)bytesRead;
      return bytesRead;
   }

   public void seekToPosition(long position) {
      this.pendingSeek = position;
   }

   public void setDataSource(androidx.media3.common.DataReader dataSource, long length) {
      this.dataSource = dataSource;
      this.length = length;
      // A new source clears any pending seek but leaves position, which setPosition sets.
      this.pendingSeek = -1L;
   }

   public void setPosition(long position) {
      this.position = position;
   }
}
