package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ResultMetadataType;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * Decodes UPC-A one-dimensional barcodes through a delegate reader,
 * dropping the leading zero of its result.
 */
public final class UpcAReader extends PatternRecorder {

  public final PatternRecorder delegate = new DelegateReader();

  /**
   * Only text starting with '0' is accepted, and anything else is a format error. Empty text
   * throws StringIndexOutOfBoundsException from charAt(0).
   */
  public static DecodeResult toUpcAResult(DecodeResult r) throws FormatException {
    String s = r.text;
    if (s.charAt(0) != '0') {
      throw FormatException.getFormatInstance();
    }

    // The leading zero is dropped, so "0123456789012" becomes "123456789012". Raw bytes are set to
    // null, while result points and metadata carry over.
    DecodeResult d = new DecodeResult(s.substring(1),
                                    null,
                                    r.resultPoints,
                                    BarcodeFormat.UPC_A);
    Map<ResultMetadataType,Object> m = r.resultMetadata;
    if (m != null) {
      d.addResultMetadata(m);
    }
    return d;
  }

  @Override
  public DecodeResult decodeRow(int rowNumber, BitRow row, Map<DecodeHint,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
      // Every full-row result goes through toUpcAResult, so results without a leading zero are
      // rejected here too.
      DecodeResult tmp = delegate.decodeRow(rowNumber, row, hints);
      return toUpcAResult(tmp);
  }

  @Override
  public DecodeResult decode(BinaryBitmap image, Map<DecodeHint,?> hints)
      throws NotFoundException, FormatException {
    return toUpcAResult(delegate.decode(image, hints));
  }

  @Override
  public DecodeResult decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return toUpcAResult(delegate.decode(image));
  }

  @Override
  public int decodeMiddle(BitRow row,
                          int[] startGuardRange,
                          StringBuilder resultString) throws NotFoundException {
    // Passes straight through, so resultString keeps the leading zero that the decode methods
    // strip.
    return delegate.decodeMiddle(row, startGuardRange, resultString);
  }

  @Override
  public DecodeResult decodeRowWithStart(int rowNumber, BitRow row, int[] startGuardRange, Map<DecodeHint,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
      DecodeResult tmp = delegate.decodeRowWithStart(rowNumber, row, startGuardRange, hints);
      return toUpcAResult(tmp);
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_A;
  }
}
