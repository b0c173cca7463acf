/*
 * Peeks atom headers from the start of the input, using only the peek position, to check that the
 * first atom has type 1718909296 and brand 1751476579. When checkUnfragmented is set, it then
 * scans the following atoms for type 1836086884. It returns false at the end of input or on a
 * malformed size.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class Mp4Parser {
    /**
     * Same value as the literal compared against the brand below.
     */
    public static final int expectedBrand = 1751476579;

    public static boolean findMoovBox(ExtractorInput extractorInput, boolean checkUnfragmented) throws IOException {
        ExtractorInput input = extractorInput;
        ParsableByteArray scratch = new ParsableByteArray(16);
        boolean ftypChecked = false;
        while (true) {
            scratch.reset(8);
            // With end of input allowed, a clean end before a full header returns false instead of
            // throwing.
            if (!input.peekFully(scratch.getData(), 0, 8, true)) {
                return false;
            }
            // The header is a 32-bit unsigned size followed by a 32-bit type.
            long atomSize = scratch.readUnsignedInt();
            int atomType = scratch.readInt();
            long atomHeaderSize = 8;
            if (atomSize == 1) {
                // 64-bit extended size follows the header
                if (!input.peekFully(scratch.getData(), 8, 8, true)) {
                    return false;
                }
                // The limit is raised to 16 so the 64-bit size can be read from bytes 8 to 15.
                scratch.setLimit(16);
                atomSize = scratch.readUnsignedLongToLong();
                atomHeaderSize = 16;
            }
            // Sizes smaller than their header are rejected, including 0. For example, size 0 gives
            // 0 < 8, so the result is false.
            if (atomSize < atomHeaderSize) {
                return false;
            }
            int atomDataSize = (int) (atomSize - atomHeaderSize);
            if (!ftypChecked) {
                // The first atom must be this type and carry at least 8 data bytes, enough for the
                // 4-byte brand and 4 more.
                if (atomType != 1718909296 || atomDataSize < 8) {
                    return false;
                }
                scratch.reset(4);
                input.peekFully(scratch.getData(), 0, 4);
                if (scratch.readInt() != 1751476579) {
                    return false;
                } else if (checkUnfragmented) {
                    ftypChecked = true;
                    // The 4 brand bytes have already been peeked, so only the rest of the first
                    // atom is skipped before the scan goes on.
                    input.advancePeekPosition(atomDataSize - 4);
                } else {
                    return true;
                }
            } else if (atomType == 1836086884) {
                return true;
            } else {
                // Any other atom's data is skipped so the next loop pass peeks the following
                // header.
                if (atomDataSize != 0) {
                    input.advancePeekPosition(atomDataSize);
                }
            }
        }
    }
}
