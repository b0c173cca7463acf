/*
 * Turns a BitArray into text by giving the inherited decoder's decodeAll a fresh StringBuilder and
 * a cap of MAX_LINES lines.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

/**
 * <p>Barcode text decoder.</p>
 */
public final class BarcodeTextDecoder extends InformationDecoder {

    /**
     * The line limit passed to decodeAll on every decodeText call.
     */
    public static final int MAX_LINES = 5;

    public BarcodeTextDecoder(final BitArray bitArray) {
        super(bitArray);
    }

    @Override
    public String decodeText() throws NotFoundException, FormatException
    {
        // A new builder is made on each call, so text never carries over from an earlier decode.
        StringBuilder lines = new StringBuilder();
        return decoder.decodeAll(lines, MAX_LINES);

    }

    public BarcodeTextDecoder(final BitArray bitArray, final int i) {
        super(bitArray);
    }
}
