/*
 * Formats a byte range as a hex dump with 16 bytes per line. Each line starts with a hex index and
 * puts " -" between the eighth and ninth bytes. When isShowAscii is set, the line ends with the
 * bytes as printable ASCII. Returns null when the array is null or empty, or the range is empty or
 * out of bounds.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@ProtectedApi
public final class HexDump {

  @ProtectedApi
  @ResultIgnorabilityUnspecified
  @Nullable
  public static String hexDump(@NonNull byte[] src, int offset, int count, boolean isShowAscii) {

    if (src == null || src.length == 0 || offset < 0 || count <= 0 || offset + count > src.length) {
      return null;
    }

    // 16 bytes per line
    int bytesPerLine = 16;
    int charTypesPerLine = 0;
    if (isShowAscii) {
      charTypesPerLine = 75;
    } else {
      charTypesPerLine = 57;
    }

    int rows = (count + (bytesPerLine - 1)) / bytesPerLine;

    // This is only an initial capacity; the builder grows if the output runs longer.
    int bufferSize = rows * charTypesPerLine;
    StringBuilder buffer = new StringBuilder(bufferSize);

    int endIndex = offset + count;
    int index = 0;
    int mark = 0;
    int tail = 0;
    for (int i = offset; i < endIndex; i++) {
      if (index % bytesPerLine == 0) {
        mark = i;
        // Uses four hex digits when count is under 64 KiB and eight otherwise.
        if (count < 0x10000) {
          buffer.append(String.format("%04X:", i));
        } else {
          buffer.append(String.format("%08X:", i));
        }
      } else if (index % bytesPerLine == 8) {
        buffer.append(" -");
      }
      int value = src[i] & 0XFF;
      buffer.append(String.format(" %02X", value));
      index++;

      if (isShowAscii) {
        tail = index % bytesPerLine;
        if (tail == 0 || index == count) {
          // number of bytes printed on the current line
          int lineCount = tail == 0 ? bytesPerLine : tail;
          // Example: a 5-byte last line leaves tail 11, giving 33 pad spaces plus 2 for the
          // missing " -", so the ASCII column lines up.
          tail = bytesPerLine - lineCount;
          if (tail > 0) {
            for (int n = 0; n < tail; n++) {
              buffer.append("   ");
            }
          }
          if (tail >= 8) {
            buffer.append("  ");
          }
          buffer.append("  ");
          for (int pos = 0; pos < lineCount; pos++) {
            char c = (char) src[mark + pos];
            // Negative bytes sign-extend to chars above 126, so they print as '.' as well.
            if (c < 32 || c > 126) {
              c = '.';
            }
            buffer.append(c);
          }
        }
      }
      if (index % bytesPerLine == 0 || index == count) {
        buffer.append('\n');
      }
    }

    return buffer.toString();
  }

}
