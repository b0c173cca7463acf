/*
 * Encodes a string as a Data Matrix ECC200 symbol and scales it into a BitMatrix. encode checks
 * the input, reads optional shape and size hints, then runs the ZXing pipeline: high-level
 * encoding to codewords, symbol size lookup, error-correction codewords and module placement.
 * encodeLowLevel wraps the placed data bits of each region in its solid and alternating border
 * lines. renderResult scales that symbol by a whole-number factor and centers it in the requested
 * size.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.Writer;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
      return this.encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) {
      // Contents must be non-null; a null string throws NullPointerException at this call.
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != BarcodeFormat.DATA_MATRIX) {
         throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
      } else if (width >= 0 && height >= 0) {
         SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
         Dimension minSize = null;
         Dimension maxSize = null;
         if (hints != null) {
            // Hint values are cast without checking, so a value of the wrong type throws
            // ClassCastException.
            SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
               shape = requestedShape;
            }

            Dimension requestedMinSize = (Dimension)hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
               minSize = requestedMinSize;
            }

            Dimension requestedMaxSize = (Dimension)hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
               maxSize = requestedMaxSize;
            }
         }

         String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
         // The final true asks the lookup to throw when no symbol size fits the codewords, instead
         // of returning null.
         SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);
         String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
         // Placement works on the data area only; the border modules are added in encodeLowLevel.
         DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
         placement.place();
         return encodeLowLevel(placement, symbolInfo, width, height);
      } else {
         throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "x" + height);
      }
   }

   public static BitMatrix encodeLowLevel(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
      int symbolWidth = symbolInfo.getSymbolDataWidth();
      int symbolHeight = symbolInfo.getSymbolDataHeight();
      // The full symbol size includes the borders, e.g. a 10x10 symbol has an 8x8 data area plus
      // one module on each side.
      ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
      int matrixY = 0;

      for (int y = 0; y < symbolHeight; y++) {
         int matrixX;
         // alternating border row above each data region
         if (y % symbolInfo.matrixHeight == 0) {
            matrixX = 0;

            for (int x0 = 0; x0 < symbolInfo.getSymbolWidth(); x0++) {
               // Even columns are dark, so the top border alternates starting dark.
               matrix.set(matrixX, matrixY, x0 % 2 == 0);
               matrixX++;
            }

            matrixY++;
         }

         matrixX = 0;

         for (int x = 0; x < symbolWidth; x++) {
            // Each data region starts with a solid dark column.
            if (x % symbolInfo.matrixWidth == 0) {
               matrix.set(matrixX, matrixY, true);
               matrixX++;
            }

            matrix.set(matrixX, matrixY, placement.getBit(x, y));
            matrixX++;
            // After the last column of a region comes an alternating column, dark on even data
            // rows; with region height 8, rows 0 to 7 get one top and one bottom border row, so
            // each region adds two rows and two columns.
            if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
               matrix.set(matrixX, matrixY, y % 2 == 0);
               matrixX++;
            }
         }

         matrixY++;
         // solid border row below each data region
         if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
            matrixX = 0;

            for (int x1 = 0; x1 < symbolInfo.getSymbolWidth(); x1++) {
               matrix.set(matrixX, matrixY, true);
               matrixX++;
            }

            matrixY++;
         }
      }

      return renderResult(matrix, width, height);
   }

   public static BitMatrix renderResult(ByteMatrix matrix, int width, int height) {
      int matrixWidth = matrix.getWidth();
      int matrixHeight = matrix.getHeight();
      int outputWidth = Math.max(width, matrixWidth);
      int outputHeight = Math.max(height, matrixHeight);
      // Largest whole scale that fits both axes, e.g. a 10x10 symbol in 35x25 gives min(3, 2) = 2:
      // a 20x20 image with left padding (35-20)/2 = 7 and top padding (25-20)/2 = 2.
      int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
      int emptyArea = outputWidth - matrixWidth * scale;
      int leftPadding = emptyArea / 2;
      int bottomPadding = outputHeight - matrixHeight * scale;
      int topPadding = bottomPadding / 2;
      BitMatrix output;
      // If either requested side is smaller than the symbol, that axis forces scale 1 and the
      // output is the symbol's own size with no padding.
      if (height >= matrixHeight && width >= matrixWidth) {
         output = new BitMatrix(width, height);
      } else {
         output = new BitMatrix(matrixWidth, matrixHeight);
         leftPadding = 0;
         topPadding = 0;
      }

      output.clear();

      // topPadding doubles as the current output row and moves down by scale for each module row.
      for (int matrixY = 0; matrixY < matrixHeight; topPadding += scale) {
         int outputX = leftPadding;

         for (int matrixX = 0; matrixX < matrixWidth; outputX += scale) {
            if (matrix.get(matrixX, matrixY) == 1) {
               output.setRegion(outputX, topPadding, scale, scale);
            }

            matrixX++;
         }

         matrixY++;
      }

      return output;
   }
}
