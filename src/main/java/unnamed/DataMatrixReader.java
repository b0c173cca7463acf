/*
 * Decodes Data Matrix symbols from a binarized image with ZXing. With the PURE_BARCODE hint,
 * decode samples an axis-aligned symbol straight from the black matrix through
 * extractPureBitMatrix, which sizes modules with findModuleSize; otherwise the ZXing detector
 * locates the symbol. Both paths feed one reused decoder, and its output is wrapped in a Result
 * with the text, raw bytes, points and any metadata.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.List;
import java.util.Map;

public final class DataMatrixReader implements com.google.zxing.Reader {

    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * One decoder per reader, reused by every decode call; reset leaves it untouched.
     */
    public final com.google.zxing.datamatrix.decoder.Decoder decoder;

    public DataMatrixReader() {
        this.decoder = new com.google.zxing.datamatrix.decoder.Decoder();
    }

    @Override
    public com.google.zxing.Result decode(final BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public com.google.zxing.Result decode(final BinaryBitmap image,
                         final Map<com.google.zxing.DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {

        final DecoderResult decoderResult;
        final ResultPoint[] points;

        // Only the presence of the PURE_BARCODE key matters; its value is never read. Null hints,
        // as passed by the one-argument overload, take the detector path.
        if (hints != null && hints.containsKey(com.google.zxing.DecodeHintType.PURE_BARCODE)) {
            final BitMatrix bits = extractPureBitMatrix(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = EMPTY_POINTS;
        } else {
            final DetectorResult detectorResult = new com.google.zxing.datamatrix.detector.Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }

        final com.google.zxing.Result result = new com.google.zxing.Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
                BarcodeFormat.DATA_MATRIX);

        final List<byte[]> byteSegments = decoderResult.getByteSegments();

        // Metadata is added only when the decoder supplied it, so a Result may lack either entry.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }

        final String ecLevel = decoderResult.getECLevel();

        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return result;
    }

    @Override
    public void reset() {
    }

    public static BitMatrix extractPureBitMatrix(final BitMatrix image) throws NotFoundException {

        // The outermost set bits give the symbol's bounding box; an image with no set bit gives
        // null here and fails as not found.
        final int[] leftTopBlack = image.getTopLeftOnBit();
        final int[] rightBottomBlack = image.getBottomRightOnBit();

        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int moduleSize = findModuleSize(leftTopBlack, image);
        final int top = leftTopBlack[1];
        final int bottom = rightBottomBlack[1];
        final int left = leftTopBlack[0];
        final int right = rightBottomBlack[0];

        // Module counts are box size divided by module size, truncated. Example: left 10, right 49
        // and module size 4 give (49 - 10 + 1) / 4 = 10 columns; a box narrower than one module
        // gives 0 and fails just below.
        final int matrixWidth = (right - left + 1) / moduleSize;
        final int matrixHeight = (bottom - top + 1) / moduleSize;

        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        final int nudge = moduleSize / 2;
        final int newTop = top + nudge;
        final int newLeft = left + nudge;

        // Now just read off the bits
        final BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // With the example's nudge of 2, column samples fall at x = 12, 16, ..., 48, the
            // middle of each 4-pixel module; rows are sampled the same way from newTop.
            final int iOffset = newTop + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(newLeft + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    public static int findModuleSize(final int[] leftTopBlack, final BitMatrix image) throws NotFoundException {
        // Module size is the length of the run of set pixels that starts at the top-left set bit
        // and goes right along its row. Example: set pixels at x = 10 to 13 and a clear one at 14
        // give 4.
        final int width = image.getWidth();
        int x = leftTopBlack[0];
        final int y = leftTopBlack[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        // A run that reaches the right edge has no clear pixel to end it, so no size can be
        // measured and the image is rejected.
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int moduleSize = x - leftTopBlack[0];
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }
}
