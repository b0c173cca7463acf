/*
 * Each decoding entry point forwards to the delegate and passes its result through toUpcAResult,
 * so a result is accepted only when the delegate's text begins with '0'. decodeMiddle forwards
 * without conversion because it returns an offset and fills the builder rather than producing a
 * Result.
 */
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

  /**
   * Created once per reader; every forwarding method below uses it.
   */
  public final PatternRecorder delegate = new DelegateReader();

  /**
   * Any text that does not start with '0' raises FormatException. For example, 0123456789012
   * becomes 123456789012 tagged UPC-A, keeping the original result points. Raw bytes are not
   * carried over because null is passed for them.
   */
  public static com.google.zxing.Result toUpcAResult(com.google.zxing.Result r) throws FormatException {
    String s = r.text;
    if (s.charAt(0) != '0') {
      throw FormatException.getFormatInstance();
    }

    com.google.zxing.Result d = new com.google.zxing.Result(s.substring(1),
                                    null,
                                    r.resultPoints,
                                    BarcodeFormat.UPC_A);
    Map<ResultMetadataType,Object> m = r.resultMetadata;
    // Metadata is copied only when the source result has any.
    if (m != null) {
      d.addResultMetadata(m);
    }
    return d;
  }

  @Override
  public com.google.zxing.Result decodeRow(int rowNumber, com.google.zxing.common.BitArray row, Map<com.google.zxing.DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
      com.google.zxing.Result tmp = delegate.decodeRow(rowNumber, row, hints);
      return toUpcAResult(tmp);
  }

  @Override
  public com.google.zxing.Result decode(BinaryBitmap image, Map<com.google.zxing.DecodeHintType,?> hints)
      throws NotFoundException, FormatException {
    return toUpcAResult(delegate.decode(image, hints));
  }

  @Override
  public com.google.zxing.Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return toUpcAResult(delegate.decode(image));
  }

  @Override
  public int decodeMiddle(com.google.zxing.common.BitArray row,
                          int[] startGuardRange,
                          StringBuilder resultString) throws NotFoundException {
    return delegate.decodeMiddle(row, startGuardRange, resultString);
  }

  @Override
  public com.google.zxing.Result decodeRowWithStart(int rowNumber, com.google.zxing.common.BitArray row, int[] startGuardRange, Map<com.google.zxing.DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
      com.google.zxing.Result tmp = delegate.decodeRowWithStart(rowNumber, row, startGuardRange, hints);
      return toUpcAResult(tmp);
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_A;
  }
}
