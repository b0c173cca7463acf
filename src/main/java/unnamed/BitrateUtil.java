package unnamed;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

/** Static utility methods for bitrates. */
public class BitrateUtil {

  /**
   * Calculates a bitrate, in bits per second.
   *
   * @param bytes The number of bytes.
   * @param timeUs The time taken to transfer the bytes, in microseconds.
   * @return The bitrate in bits per second, or -2147483647 if it can't be calculated.
   */
  public static int calculateBitrate(long bytes, long timeUs) {
    // Non-positive bytes or time return the sentinel without dividing.
    if (bytes <= 0 || timeUs <= 0) {
      return -2147483647;
    }
    // bytes * 8,000,000 / timeUs, rounded half up. For example, 1000 bytes over 4000 µs gives
    // 2,000,000 bit/s.
    long bitrate = Util.scaleLargeValue(bytes, 8_000_000, timeUs, RoundingMode.HALF_UP);
    return bitrate <= 0 || bitrate > Integer.MAX_VALUE ? -2147483647 : (int) bitrate;
  }

}
