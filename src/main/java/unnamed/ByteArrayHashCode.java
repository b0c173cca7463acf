/*
 * Wraps a byte array as a hash value that can be read as a little-endian int, sized in bits,
 * compared byte by byte, and copied.
 */
package unnamed;

import java.io.Serializable;

public final class ByteArrayHashCode extends k4f implements Serializable {
  public final byte[] bytes;

  public ByteArrayHashCode(byte[] bytes) {
    super(0);
    bytes.getClass();
    this.bytes = bytes;
  }

  /**
   * Returns the first four bytes as a little-endian int.
   */
  @Override
  public int a() {
    int n = bytes.length;
    // Fewer than four bytes cannot form an int, so this throws instead of padding.
    if (n < 4) {
      throw new IllegalStateException(ute.a(
          "HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", n));
    }
    // Masking with 0xFF stops negative bytes from sign-extending; bytes 01 02 03 04 give
    // 0x04030201.
    return (bytes[0] & 0xFF)
        | ((bytes[1] & 0xFF) << 8)
        | ((bytes[2] & 0xFF) << 16)
        | ((bytes[3] & 0xFF) << 24);
  }

  @Override
  public int b() {
    return bytes.length * 8;
  }

  @Override
  public byte[] e() {
    // Returns the held array itself, while d returns a copy.
    return bytes;
  }

  @Override
  public boolean c(k4f that) {
    if (that.e().length == bytes.length) {
      boolean areEqual = true;
      for (int i = 0; i < bytes.length; i++) {
        areEqual &= (bytes[i] == that.e()[i]);
      }
      return areEqual;
    }
    return false;
  }

  @Override
  public byte[] d() {
    return bytes.clone();
  }
}
