/*
 * Decodes PDF417 symbols with ZXing. One detector pass finds each symbol's eight corner points,
 * and each point set is decoded with module-width bounds derived from those points. The results
 * carry error-correction and PDF417 metadata. The single-result interface methods use non-multiple
 * detection and return the first result. The multi-result ones turn format and checksum errors
 * into NotFoundException.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ResultPoint;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiBarcodeDecoder implements com.google.zxing.Reader, com.google.zxing.multi.MultipleBarcodeReader {

  /**
   * Shared zero-length array used with toArray.
   */
  public static final com.google.zxing.Result[] EMPTY_RESULTS = new com.google.zxing.Result[0];

  public static com.google.zxing.Result[] decodeMultiple(BinaryBitmap image,
                                             Map<com.google.zxing.DecodeHintType,?> hints,
                                             boolean multiple)
      throws NotFoundException, FormatException, ChecksumException {
    List<com.google.zxing.Result> results = new ArrayList<>();
    // With multiple true, the detector may return several point sets, one per symbol found.
    com.google.zxing.pdf417.detector.PDF417DetectorResult detectorResult = com.google.zxing.pdf417.detector.Detector.detect(image, hints, multiple);
    for (ResultPoint[] points : detectorResult.getPoints()) {
      com.google.zxing.common.DecoderResult decoderResult =
          com.google.zxing.pdf417.decoder.PDF417ScanningDecoder.decode(
              detectorResult.getBits(), points[4], points[5], points[6], points[7], computeMinWidth(points), computeMaxWidth(points));
      com.google.zxing.Result result = new com.google.zxing.Result(
          decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
      // Extra PDF417 metadata is attached only when the decoder supplied it.
      result.putMetadata(com.google.zxing.ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      com.google.zxing.pdf417.PDF417ResultMetadata pdf417ResultMetadata = (com.google.zxing.pdf417.PDF417ResultMetadata) decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(com.google.zxing.ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }

    return results.toArray(EMPTY_RESULTS);
  }

  /**
   * Smallest width estimate across the start-side pairs 0–4 and 1–5 and the stop-side pairs 6–2
   * and 7–3. Stop-side widths are scaled by 17/18, since a PDF417 stop pattern is 18 modules wide
   * and a codeword 17. For example, if points[0] is null, that pair yields Integer.MAX_VALUE and
   * min ignores it.
   */
  public static int computeMinWidth(ResultPoint[] points) {
    return Math.min(Math.min( edgeOrMax(points[0], points[4]),
                                    edgeOrMax(points[6], points[2]) * 17 / 18),
                          Math.min( edgeOrMax(points[1], points[5]),
                                    edgeOrMax(points[7], points[3]) * 17 / 18));
  }

  /**
   * Largest width estimate over the same pairs. For example, edges of 170, 180, 168 and 171 give
   * 170, 180*17/18=170, 168 and 171*17/18=161, so the maximum is 170.
   */
  public static int computeMaxWidth(ResultPoint[] points) {
    return Math.max(Math.max( edge(points[0], points[4]),
                                    edge(points[6], points[2]) * 17 / 18),
                          Math.max( edge(points[1], points[5]),
                                    edge(points[7], points[3]) * 17 / 18));
  }

  /**
   * Horizontal distance truncated to int; a missing point gives 0, which drops out of a max.
   */
  public static int edge(ResultPoint a, ResultPoint b) {
    return  a == null || b == null ? 0 : (int) Math.abs(a.getX() - b.getX());
  }

  /**
   * A missing point gives Integer.MAX_VALUE, which drops out of a min.
   */
  public static int edgeOrMax(ResultPoint a, ResultPoint b) {
    return  a == null || b == null ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
  }

  @Override
  public com.google.zxing.Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  /**
   * The decoder keeps no state between calls.
   */
  @Override
  public void reset() {
    // do nothing
  }

  @Override
  public com.google.zxing.Result decode(BinaryBitmap image,
                                 Map<com.google.zxing.DecodeHintType,?> hints)
      throws NotFoundException, FormatException, ChecksumException {
    // An empty result array, or a null first entry, is reported as NotFoundException.
    com.google.zxing.Result[] results = decodeMultiple(image, hints, false/*not multi*/);
    if (results.length == 0 || results[0] == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    return results[0];
  }

  @Override
  public com.google.zxing.Result decode(BinaryBitmap image)
      throws NotFoundException, FormatException, ChecksumException {
    return decode(image, null);
  }

  @Override
  public com.google.zxing.Result[] decodeMultiple(BinaryBitmap image,
                                               Map<com.google.zxing.DecodeHintType,?> hints)
      throws NotFoundException {
    // The interface method only declares NotFoundException, so format and checksum failures are
    // rethrown as one.
    try {
      return decodeMultiple(image, hints, true);
    } catch (FormatException | ChecksumException ignored) {
      throw NotFoundException.getNotFoundInstance();
    }
  }
}
