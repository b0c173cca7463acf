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

/**
 * Holds no state between calls, so reset has nothing to clear.
 */
public final class DataMatrixReader implements Decoder {

    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    public final DataMatrixDecoder decoder;

    public DataMatrixReader() {
        this.decoder = new DataMatrixDecoder();
    }

    @Override
    public com.google.zxing.Result c(final BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return b(image, null);
    }

    @Override
    public com.google.zxing.Result b(final BinaryBitmap image,
                         final Map<com.google.zxing.DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {

        final DecoderResult decoderResult;
        final ResultPoint[] points;

        // With PURE_BARCODE the image is assumed to hold only an axis-aligned symbol. Detection is
        // skipped and no result points are reported.
        if (hints != null && hints.containsKey(com.google.zxing.DecodeHintType.PURE_BARCODE)) {
            final BitMatrix bits = extractPureBitMatrix(image.b());
            decoderResult = decoder.b(bits);
            points = EMPTY_POINTS;
        } else {
            final DetectorResult detectorResult = new DataMatrixDetector(image.b()).b();
            decoderResult = decoder.b(detectorResult.a);
            points = detectorResult.b;
        }

        // Byte segments and error-correction level are attached only when the decoder supplied
        // them.
        final com.google.zxing.Result result = new com.google.zxing.Result(decoderResult.c, decoderResult.a, points,
                BarcodeFormat.DATA_MATRIX);

        final List<byte[]> byteSegments = decoderResult.d;

        if (byteSegments != null) {
            result.j(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }

        final String ecLevel = decoderResult.e;

        if (ecLevel != null) {
            result.j(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        return result;
    }

    @Override
    public void reset() {
    }

    /**
     * Grid size comes from the black extent divided by module size. A 50-pixel-wide extent with
     * 5-pixel modules gives 10 columns; any remainder is dropped by integer division.
     */
    public static BitMatrix extractPureBitMatrix(final BitMatrix image) throws NotFoundException {

        final int[] leftTopBlack = image.l();
        final int[] rightBottomBlack = image.f();

        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        final int moduleSize = findModuleSize(leftTopBlack, image);
        final int top = leftTopBlack[1];
        final int bottom = rightBottomBlack[1];
        final int left = leftTopBlack[0];
        final int right = rightBottomBlack[0];

        final int matrixWidth = (right - left + 1) / moduleSize;
        final int matrixHeight = (bottom - top + 1) / moduleSize;

        // An extent narrower than one module would leave an empty grid.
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
            // Samples each module at its center: newTop + y * moduleSize.
            final int iOffset = newTop + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.e(newLeft + x * moduleSize, iOffset)) {
                    bits.r(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Module size is the length of the black run rightward from the top-left black pixel. A run of
     * 4 pixels means modules 4 pixels wide.
     */
    public static int findModuleSize(final int[] leftTopBlack, final BitMatrix image) throws NotFoundException {
        final int width = image.a;
        int x = leftTopBlack[0];
        final int y = leftTopBlack[1];
        while (x < width && image.e(x, y)) {
            x++;
        }
        // A run reaching the right edge gives no end, so no size can be measured.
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
