/*
 * Wraps a ZXing Binarizer and passes width, height, row and capability queries straight to it,
 * while the full black matrix is computed at most once per successful call. Crop and the two
 * rotations leave this object unchanged. Each asks the luminance source for a transformed copy,
 * has the binarizer create a binarizer of its own kind for that copy, and wraps the result in a
 * new BinarizedImage whose matrix cache starts empty.
 */
package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Wraps a binarizer and caches the black-and-white matrix it produces.
 */
public final class BinarizedImage {

  public final com.google.zxing.Binarizer binarizer;
  /**
   * Null until getBlackMatrix first succeeds. A NotFoundException leaves it null, so the next call
   * tries again.
   */
  public com.google.zxing.common.BitMatrix matrix;

  public BinarizedImage(com.google.zxing.Binarizer binarizer) {
    if (binarizer == null) {
      throw new IllegalArgumentException("Binarizer must be non-null.");
    }
    this.binarizer = binarizer;
  }

  /**
   * Asks the binarizer on every call; rows are not cached the way the matrix is.
   */
  public com.google.zxing.common.BitArray getBlackRow(int y, com.google.zxing.common.BitArray row) throws NotFoundException {
    return binarizer.getBlackRow(y, row);
  }

  /**
   * Returns the black matrix, computing it on the first call and reusing it afterwards.
   */
  public com.google.zxing.common.BitMatrix getBlackMatrix() throws NotFoundException {
    if (matrix == null) {
      matrix = binarizer.getBlackMatrix();
    }
    return matrix;
  }

  public int getWidth() {
    return binarizer.getWidth();
  }

  public int getHeight() {
    return binarizer.getHeight();
  }

  public boolean isCropSupported() {
    return binarizer.getLuminanceSource().isCropSupported();
  }

  /**
   * The luminance source handles the crop; isCropSupported reports whether it supports one.
   */
  public BinarizedImage crop(int left, int top, int width, int height) {
    final com.google.zxing.LuminanceSource newSource = binarizer.getLuminanceSource().crop(left, top, width, height);
    return new BinarizedImage(binarizer.createBinarizer(newSource));
  }

  public boolean isRotateSupported() {
    return binarizer.getLuminanceSource().isRotateSupported();
  }

  public BinarizedImage rotateCounterClockwise() {
    final com.google.zxing.LuminanceSource newSource = binarizer.getLuminanceSource().rotateCounterClockwise();
    return new BinarizedImage(binarizer.createBinarizer(newSource));
  }

  public BinarizedImage rotateCounterClockwise45() {
    final com.google.zxing.LuminanceSource newSource = binarizer.getLuminanceSource().rotateCounterClockwise45();
    return new BinarizedImage(binarizer.createBinarizer(newSource));
  }

  /**
   * @return the string form of the black matrix, or an empty string if it can't be produced
   */
  @Override
  public String toString() {
    try {
      return getBlackMatrix().toString();
    } catch (NotFoundException ignored) {
      // Shares the matrix cache, so a successful toString also fills the matrix for later
      // getBlackMatrix calls.
      return "";
    }
  }

}
