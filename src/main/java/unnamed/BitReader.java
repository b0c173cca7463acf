/*
 * Reads and writes bit fields in a byte array, most significant bit of each byte first. The
 * position is a cursor made of a byte index plus a bit offset within that byte, and reads, writes
 * and skips all move it. Most of them end with checkInvariants, which throws IllegalStateException
 * once the cursor runs past limit. Byte-level operations such as getBytePosition,
 * readBytesAligned, skipBytes and the string readers need the cursor on a byte boundary, and
 * byteAlign moves it to the next one.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import androidx.annotation.Keep;

@androidx.media3.common.util.UnstableApi
@Keep
public final class BitReader {
  public byte[] data;
  public int bitPos;
  public int bytePos;
  public int limit;

  public BitReader() {
    this.data = androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY;
  }

  public BitReader(byte[] data) {
    this(data, data.length);
  }

  public BitReader(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
  }

  public final void checkInvariants() {
    // The cursor may sit on any bit before limit, or exactly at limit only when no bit of that
    // byte has been consumed.
    Preconditions.checkState(bytePos >= 0 && (bytePos < limit || (bytePos == limit && bitPos == 0)));
  }

  public int getBitsLeft() {
    // Example: limit 4, bytePos 1 and bitPos 3 give 3 * 8 - 3 = 21 bits left.
    return (limit - bytePos) * 8 - bitPos;
  }

  public void byteAlign() {
    if (bitPos == 0) {
      return;
    }
    bitPos = 0;
    ++bytePos;
    checkInvariants();
  }

  public int getBytePosition() {
    Preconditions.checkState(bitPos == 0);
    return bytePos;
  }

  public int getBitPosition() {
    return bytePos * 8 + bitPos;
  }

  public void writeBits(int value, int numBits) {
    if (numBits < 32) {
      // Drops the bits above numBits; at 32 the shift would wrap to 0, so the whole int is kept.
      value &= (1 << numBits) - 1;
    }
    int firstByteBits = Math.min(8 - bitPos, numBits);
    int firstShift = 8 - bitPos - firstByteBits;
    // Clear the target bits of the first byte, then write its high-order part
    data[bytePos] = (byte) (((65280 >> bitPos) | ((1 << firstShift) - 1)) & data[bytePos]);
    int remaining = numBits - firstByteBits;
    data[bytePos] = (byte) (data[bytePos] | ((value >>> remaining) << firstShift));
    int index = bytePos + 1;
    while (remaining > 8) {
      data[index] = (byte) (value >>> (remaining - 8));
      remaining -= 8;
      ++index;
    }
    // Example: bitPos 3 and numBits 10 put the high 5 bits into the low 5 bits of the current byte
    // and skip the loop with remaining 5. Here lastShift 3 places the low 5 bits at the top of the
    // next byte and leaves its low 3 bits intact.
    int lastShift = 8 - remaining;
    data[index] &= (1 << lastShift) - 1;
    data[index] = (byte) (((value & ((1 << remaining) - 1)) << lastShift) | data[index]);
    skipBits(numBits);
    checkInvariants();
  }

  public boolean readBit() {
    boolean bit = (data[bytePos] & (128 >> bitPos)) != 0;
    skipBit();
    return bit;
  }

  public int readBits(int numBits) {
    // Needed because for zero the mask below would be -1 >>> 32, which Java treats as a shift of 0
    // and so keeps every bit.
    if (numBits == 0) {
      return 0;
    }
    bitPos += numBits;
    int result = 0;
    // Example: bitPos 6 and numBits 5 make bitPos 11. This loop takes byte 0 shifted left by 3,
    // and only its low 2 bits survive the mask. The next line adds the top 3 bits of the following
    // byte, leaving bitPos 3.
    while (bitPos > 8) {
      bitPos -= 8;
      result |= (data[bytePos++] & 255) << bitPos;
    }
    result = (-1 >>> (32 - numBits)) & (result | ((data[bytePos] & 255) >> (8 - bitPos)));
    // A read that ends exactly on a byte boundary moves to the next byte, so bitPos stays within 0
    // to 7.
    if (bitPos == 8) {
      bitPos = 0;
      ++bytePos;
    }
    checkInvariants();
    return result;
  }

  public void readBytes(byte[] buffer, int offset, int numBits) {
    int end = (numBits >> 3) + offset;
    for (int index = offset; index < end; ++index) {
      // Each output byte joins the rest of one source byte with the head of the next; at bitPos 0
      // the second term shifts right by 8 and adds nothing.
      buffer[index] = (byte) (data[bytePos++] << bitPos);
      buffer[index] = (byte) (((data[bytePos] & 255) >> (8 - bitPos)) | buffer[index]);
    }
    int bitsLeft = numBits & 7;
    if (bitsLeft == 0) {
      return;
    }
    // Only the top bitsLeft bits of the final output byte are replaced; its low bits keep their
    // earlier contents.
    buffer[end] &= 255 >> bitsLeft;
    if (bitPos + bitsLeft > 8) {
      buffer[end] = (byte) (buffer[end] | ((data[bytePos++] & 255) << bitPos));
      bitPos -= 8;
    }
    bitPos += bitsLeft;
    buffer[end] = (byte) ((byte) (((data[bytePos] & 255) >> (8 - bitPos)) << (8 - bitsLeft)) | buffer[end]);
    if (bitPos == 8) {
      bitPos = 0;
      ++bytePos;
    }
    checkInvariants();
  }

  public long readLong(int numBits) {
    if (numBits <= 32) {
      // Widened as unsigned, so a 32-bit read with the top bit set stays positive.
      return androidx.media3.common.util.Util.toUnsignedLong(this.readBits(numBits));
    }
    // The high numBits - 32 bits are read first and the low 32 bits after them, following the
    // stream's bit order.
    return androidx.media3.common.util.Util.toLong(this.readBits(numBits - 32), this.readBits(32));
  }

  public void readBytesAligned(byte[] buffer, int offset, int length) {
    Preconditions.checkState(this.bitPos == 0);
    System.arraycopy(this.data, this.bytePos, buffer, offset, length);
    this.bytePos += length;
    checkInvariants();
  }

  public String readUtf8String(int length) {
    Charset charset = StandardCharsets.UTF_8;
    return this.readString(length, charset);
  }

  public String readString(int length, Charset charset) {
    byte[] bytes = new byte[length];
    this.readBytesAligned(bytes, 0, length);
    return new String(bytes, charset);
  }

  public void resetFrom(androidx.media3.common.util.ParsableByteArray source) {
    this.resetWithLength(source.getData(), source.limit());
    // Continues from the source's current byte position, with no partial bit offset.
    this.setBitPosition(source.getPosition() * 8);
  }

  public void reset(byte[] data) {
    this.resetWithLength(data, data.length);
  }

  public void resetWithLength(byte[] data, int limit) {
    this.data = data;
    this.bytePos = 0;
    this.bitPos = 0;
    this.limit = limit;
  }

  public void setBitPosition(int position) {
    this.bytePos = position / 8;
    // Example: position 19 gives byte 2, bit 3.
    this.bitPos = position - bytePos * 8;
    checkInvariants();
  }

  public void skipBit() {
    if (++this.bitPos == 8) {
      this.bitPos = 0;
      ++this.bytePos;
    }
    this.checkInvariants();
  }

  public void skipBits(int numBits) {
    // Example: from bitPos 6, skipping 5 bits gives 11, which carries into the next byte as bitPos
    // 3.
    int numBytes = numBits / 8;
    this.bytePos += numBytes;
    this.bitPos += numBits - numBytes * 8;
    if (this.bitPos > 7) {
      ++this.bytePos;
      this.bitPos -= 8;
    }
    this.checkInvariants();
  }

  public void skipBytes(int length) {
    Preconditions.checkState(this.bitPos == 0);
    this.bytePos += length;
    this.checkInvariants();
  }
}
