/*
 * Finds several barcodes in one image by wrapping a reader that decodes one code at a time. It
 * decodes the whole image, then recursively decodes the strips left of, above, right of and below
 * each code it finds. A result whose text was already collected is skipped. Each new result has
 * its points moved back into full-image coordinates. When nothing decodes, decodeMultiple throws
 * NotFoundException rather than returning an empty array.
 */
package unnamed;


import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiBarcodeReader implements com.google.zxing.multi.MultipleBarcodeReader {

  /**
   * A side strip is searched only when it is wider, or taller, than this many pixels.
   */
  public static final int MIN_SPLIT_SIZE = 100;
  /**
   * Recursion returns once depth exceeds this value, so depths 0 through 4 are decoded, five
   * levels in all.
   */
  public static final int MAX_DEPTH = 4;
  /**
   * A zero-length array handed to toArray, which then allocates a result array of the right size.
   */
  public static final com.google.zxing.Result[] EMPTY_RESULTS = new com.google.zxing.Result[0];

  public final com.google.zxing.Reader reader;

  public MultiBarcodeReader(com.google.zxing.Reader reader) {
    this.reader = reader;
  }

  @Override
  public com.google.zxing.Result[] decodeMultiple(com.google.zxing.BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public com.google.zxing.Result[] decodeMultiple(com.google.zxing.BinaryBitmap image, Map<com.google.zxing.DecodeHintType,?> hints) throws NotFoundException {
    List<com.google.zxing.Result> results = new ArrayList<>();
    // Starts with the full image, zero offsets and depth zero.
    decodeRecursive(image, hints, results, 0, 0, 0);
    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }

    return results.toArray(EMPTY_RESULTS);
  }

  public final void decodeRecursive(com.google.zxing.BinaryBitmap image,
                               Map<com.google.zxing.DecodeHintType,?> hints,
                               List<com.google.zxing.Result> results,
                               int xOffset,
                               int yOffset,
                               int currentDepth) {
    if (currentDepth > MAX_DEPTH) {
      return;
    }

    com.google.zxing.Result result;
    try {
      // A decode failure in a region ends only that branch; sibling regions are still searched.
      result = reader.decode(image, hints);
    } catch (ReaderException ignored) {
      return;
    }
    // Duplicates are matched by text alone. The same code seen again in an overlapping crop is
    // added once, and two distinct codes with identical text keep only the first.
    boolean alreadyFound = false;
    for (com.google.zxing.Result existingResult : results) {
      if (existingResult.getText().equals(result.getText())) {
        alreadyFound = true;
        break;
      }
    }
    if (!alreadyFound) {

      results.add(shiftResult(result, xOffset, yOffset));
    }

    // The split still runs when the text was a duplicate. Without points there is no bounding box
    // to split around, so the branch stops.
    com.google.zxing.ResultPoint[] resultPoints = result.getResultPoints();
    if (resultPoints == null || resultPoints.length == 0) {
      return;
    }
    int width = image.getWidth();
    int height = image.getHeight();
    // The bounds start inverted, with the minimums at the far edges and the maximums at zero, so
    // the first non-null point sets all four.
    float minX = width;
    float minY = height;
    float maxX = 0.0f;
    float maxY = 0.0f;
    for (com.google.zxing.ResultPoint point : resultPoints) {
      if (point == null) {
        continue;
      }
      float x = point.getX();
      float y = point.getY();
      if (x < minX) {
        minX = x;
      }
      if (y < minY) {
        minY = y;
      }
      if (x > maxX) {
        maxX = x;
      }
      if (y > maxY) {
        maxY = y;
      }
    }

    // Search the regions left, above, right and below the found code for further codes
    if (minX > MIN_SPLIT_SIZE) {
      // The left and top strips start at the parent's origin, so the offsets pass through
      // unchanged.
      decodeRecursive(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset, currentDepth + 1);
    }
    if (minY > MIN_SPLIT_SIZE) {
      decodeRecursive(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset, currentDepth + 1);
    }
    if (maxX < width - MIN_SPLIT_SIZE) {
      // The right strip begins at maxX, so maxX is added to xOffset. For example, in a 400-wide
      // image with maxX 250, the check 250 < 300 passes and a 150-wide crop is decoded with points
      // shifted by 250.
      decodeRecursive(image.crop((int) maxX, 0, width - (int) maxX, height), hints, results, xOffset + (int) maxX, yOffset, currentDepth + 1);
    }
    if (maxY < height - MIN_SPLIT_SIZE) {
      decodeRecursive(image.crop(0, (int) maxY, width, height - (int) maxY), hints, results, xOffset, yOffset + (int) maxY, currentDepth + 1);
    }
  }

  /**
   * Returns the result unchanged when it has no points. Otherwise it builds a new Result whose
   * non-null points are moved by the offsets, leaves null points null, and copies the metadata.
   */
  public static com.google.zxing.Result shiftResult(com.google.zxing.Result result, int xOffset, int yOffset) {
    com.google.zxing.ResultPoint[] oldResultPoints = result.getResultPoints();
    if (oldResultPoints == null) {
      return result;
    }
    com.google.zxing.ResultPoint[] newResultPoints = new com.google.zxing.ResultPoint[oldResultPoints.length];
    for (int i = 0; i < oldResultPoints.length; i++) {
      com.google.zxing.ResultPoint oldPoint = oldResultPoints[i];
      if (oldPoint != null) {
        newResultPoints[i] = new com.google.zxing.ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
      }
    }
    com.google.zxing.Result newResult = new com.google.zxing.Result(result.getText(),
                                                result.getRawBytes(),
                                                result.getNumBits(),
                                                newResultPoints,
                                                result.getBarcodeFormat(),
                                                result.getTimestamp());
    newResult.putAllMetadata(result.getResultMetadata());
    return newResult;
  }
}
