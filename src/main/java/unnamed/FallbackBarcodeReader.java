/*
 * Decodes one barcode row with ZXing. It finds a guard pattern of relative widths 1, 1, 2 starting
 * at fallbackX, then tries PrimaryRowReader. When that reader throws a ReaderException, it retries
 * with FallbackRowReader at the same guard position.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

public final class FallbackBarcodeReader {
  public static final int[] guardPattern = { 1, 1, 2 };

  public final FallbackRowReader fallbackReader;
  public final PrimaryRowReader primaryReader;

  public FallbackBarcodeReader() {
    this.fallbackReader = new FallbackRowReader();
    this.primaryReader = new PrimaryRowReader();
  }

  public com.google.zxing.Result decodeRow(int x, com.google.zxing.common.BitArray bitRow, int fallbackX) throws NotFoundException {
    int[] patternArray = PatternRecorder.findGuardPattern(bitRow, fallbackX, false, guardPattern);
    try {
      return primaryReader.decodeRow(x, bitRow, patternArray);
    } catch (ReaderException re) {
      return fallbackReader.decodeRow(x, bitRow, patternArray);
    }
  }
}
