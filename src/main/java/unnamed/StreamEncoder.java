/*
 * Copies an InputStream into a file through a 64 KiB buffer borrowed from the pool. It returns
 * true only when the whole stream was written and the file closed.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import androidx.annotation.NonNull;

/**
 * An {@link FileEncoder} that writes InputStreams to disk.
 */
public class StreamEncoder implements com.bumptech.glide.load.Encoder<InputStream> {
  public static final String TAG = "StreamEncoder";
  public final ObjectStore bytePool;

  public StreamEncoder(ObjectStore arrayPool) {
    this.bytePool = arrayPool;
  }

  @Override
  public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull com.bumptech.glide.load.Options options) {
    // The buffer goes back to the pool in the finally block, whether or not the copy succeeded.
    byte[] buffer = bytePool.get(65536, byte[].class);
    boolean success = false;
    OutputStream os = null;
    try {
      os = new FileOutputStream(file);
      int read;
      while ((read = data.read(buffer)) != -1) {
        os.write(buffer, 0, read);
      }
      os.close();
      success = true;
      // Clearing os after a successful close keeps the finally block from closing it a second
      // time.
      os = null;
    } catch (IOException e) {
      // On an IOException the method returns false and leaves whatever was already written in the
      // file.
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException ignored) {
          // Do nothing.
        }
      }
      bytePool.put(buffer);
    }
    return success;
  }
}
