package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

/** QR scanning: the developer screen's frame decoder reads a code out of a camera frame. */
public class QrCodeScannerTest {

    /** A grey frame (luminance bytes) with the QR code of text drawn at (left, top). */
    private static byte[] frameWithCode(String text, int width, int height, int left, int top) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[width * height];
        java.util.Arrays.fill(frame, (byte) 0xC0);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame[(top + y) * width + left + x] = code.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        return frame;
    }

    @Test
    public void decodesCodeInTheCentreAndInACornerAndNothingFromABlankFrame() throws Exception {
        QrCodeScanner scanner = new QrCodeScanner();
        // QR-only hints: the app's MultiFormatReader holds just the tree's QR reader.
        assertEquals(1, scanner.reader.readers.length);
        assertTrue(scanner.reader.readers[0] instanceof QrCodeReader);
        assertEquals("qwnote://dev?env=test", scanner.decode(frameWithCode("qwnote://dev?env=test", 400, 300, 100, 50), 400, 300, 0));
        // Outside the centre crop: found by the full-frame pass.
        assertEquals("corner", scanner.decode(frameWithCode("corner", 640, 480, 0, 0), 640, 480, 0));
        assertNull(scanner.decode(new byte[400 * 300], 400, 300, 0));
        // A buffer shorter than width x height is refused.
        assertNull(scanner.decode(new byte[10], 400, 300, 0));
    }
}
