/*
 * Feeds a fixed byte array to an HTTP upload as its body, copying successive chunks into the
 * buffers the sink supplies and tracking progress in position; rewind resets position so the whole
 * array can be sent again.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import androidx.annotation.RequiresExtension;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresExtension(
   extension = 31,
   version = 7
)
public final class ByteArrayUploadProvider extends UploadDataProvider {
   public final byte[] data;
   public int position;

   public ByteArrayUploadProvider(byte[] data) {
      this.data = data;
   }

   public final long getLength() {
      return this.data.length;
   }

   /**
    * Copies as many bytes as both the buffer's free space and the unsent tail allow, e.g. 10 bytes
    * left and 4 free copies 4; false marks this read as not the final chunk.
    */
   public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
      int remain = byteBuffer.remaining();
      int size = this.data.length - this.position;
      int copyLength = Math.min(remain, size);
      byteBuffer.put(this.data, this.position, copyLength);
      this.position += copyLength;
      uploadDataSink.onReadSucceeded(false);
   }

   public final void rewind(UploadDataSink uploadDataSink) throws IOException {
      this.position = 0;
      uploadDataSink.onRewindSucceeded();
   }
}
