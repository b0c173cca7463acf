/*
 * Wraps a stream, adds each write's byte count to bytesWritten, and passes writes and close to the
 * wrapped stream.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that counts the bytes written to the wrapped stream.
 */
@CompatMarker
@PlatformMarker
@DefaultsMarker
public final class CountingOutputStream extends FilterOutputStream {

  public long bytesWritten;

  public CountingOutputStream(OutputStream out) {
    super(out);
// Forces a NullPointerException here when out is null.
out.getClass();
  }

  public long getBytesWritten() {
    return bytesWritten;
  }

  @Override
  public void close() throws IOException {
    out.close();
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    out.write(b, off, len);
    // Counted only after the write returns, so a write that throws leaves the count unchanged.
    bytesWritten += len;
  }

  @Override
  public void write(int b) throws IOException {
    out.write(b);
    bytesWritten++;
  }
}
