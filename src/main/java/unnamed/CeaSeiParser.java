/*
 * Walks the SEI messages of one NAL unit payload, picks out registered user data carrying US CEA
 * caption blocks, and writes each block as one sample to every given track output.
 * parseSeiMessages reads each message's type and size with readSeiVarInt, checks the provider
 * header, and passes matching messages to parseCeaData. It then jumps to the next message's start,
 * whatever the parser consumed.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import androidx.annotation.Keep;

@Keep
public final class CeaSeiParser {
    public static final String TAG = "CeaUtil";
    public static final int USER_DATA_TYPE_CODE_CC = 3;

    // SEI payload type of registered user data
    public static final int PAYLOAD_TYPE_USER_DATA_REGISTERED = 4;

    public static final int PROVIDER_CODE_ATSC = 49;
    public static final int USER_DATA_ID_CC = 47;

    public static final int COUNTRY_CODE_US = 181;

    // GA94: ASCII "GA94"
    public static final int GA94_IDENTIFIER = 1195456820;


    public static void parseSeiMessages(
            long sampleTimeUs,
            ParsableByteArray seiBuffer,
            TrackOutput[] outputs) {
        // The loop stops with one byte left, so the final byte is never read as a message header.
        while (seiBuffer.bytesLeft() > 1 /* last byte should be rbsp_trailing_bits */) {
            int payloadType = readSeiVarInt(seiBuffer);
            int payloadSize = readSeiVarInt(seiBuffer);
            // Example: a size of 10 read at position 2 gives a next start of 12. A size of -1
            // makes this value meaningless, and the check below catches that case.
            int nextPayloadPosition = seiBuffer.getPosition() + payloadSize;
            boolean isValidSeiMessage = payloadSize != -1 && payloadSize <= seiBuffer.bytesLeft();
            if (!isValidSeiMessage) {
                // This might occur if we're at the end of the NAL unit, or if the payload size is
                // malformed. Either way, there's no point trying to process this SEI NAL unit.
                androidx.media3.common.util.Log.w(TAG, "Skipping remainder of malformed SEI NAL unit.");
                // Jumping to the limit leaves no bytes, which ends the loop.
                nextPayloadPosition = seiBuffer.limit();
            } else if (payloadType == PAYLOAD_TYPE_USER_DATA_REGISTERED && payloadSize >= 8) {
                int countryCode = seiBuffer.readUnsignedByte();
                int providerCode = seiBuffer.readUnsignedShort();
                int userIdentifier = 0;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    userIdentifier = seiBuffer.readInt();
                }
                int userDataTypeCode = seiBuffer.readUnsignedByte();
                // With this provider code, one more byte after the type code is skipped before the
                // caption data.
                if (providerCode == USER_DATA_ID_CC) {
                    seiBuffer.skipBytes(1);
                }

                boolean messageIsSupportedCeaCaption =
                        countryCode == COUNTRY_CODE_US
                                && (providerCode == PROVIDER_CODE_ATSC || providerCode == USER_DATA_ID_CC)
                                && userDataTypeCode == USER_DATA_TYPE_CODE_CC;
                if (providerCode == PROVIDER_CODE_ATSC) {
                    // Ignore things other than captions in the GA94 user identifier.
                    messageIsSupportedCeaCaption &= userIdentifier == GA94_IDENTIFIER;
                }
                if (messageIsSupportedCeaCaption) {
                    CeaSeiParser.parseCeaData(sampleTimeUs, seiBuffer, outputs);
                }
                // Ignoring all other (rare) SEI cases.
            }
            // Repositioning here keeps message boundaries right whether parseCeaData read all of
            // the payload, part of it or none.
            seiBuffer.setPosition(nextPayloadPosition);
        }
    }


    /**
     * Only when the header's 0x40 bit is set does it skip one more byte and copy the caption
     * entries that follow.
     */
    public static void parseCeaData(
            long sampleTimeUs,
            ParsableByteArray seiBuffer,
            TrackOutput[] outputs) {

        int ccDataHeader = seiBuffer.readUnsignedByte();
        boolean processCcData = (ccDataHeader & 0x40) != 0;
        if (processCcData) {
            seiBuffer.skipBytes(1);

            // The low five bits give 0 to 31 entries. For example, header 0x54 has the 0x40 bit
            // set and a count of 20, so 60 bytes are copied. A count of 0 still writes an empty
            // sample to each output.
            int ccCount = ccDataHeader & 0x1F;
            // three bytes per cc_data entry
            int nalFuByteSize = ccCount * 3;
            int seiByteStart = seiBuffer.getPosition();
            for (TrackOutput output : outputs) {
                // Each output consumes the bytes it copies, so rewinding gives every output the
                // same bytes.
                seiBuffer.setPosition(seiByteStart);
                output.sampleData(seiBuffer, nalFuByteSize);
                Assertions.checkState(sampleTimeUs != -9223372036854775807L);
                // The sample uses flag value 1, a size equal to the bytes just written, offset 0
                // and no encryption data.
                output.sampleMetadata(
                        sampleTimeUs,
                        1,
                        nalFuByteSize,
                        0,
                        null);
            }
        }
    }

    /**
     * Sums a run of 0xFF bytes plus the first byte below 0xFF; bytes FF FF 05 give 515. Returns -1
     * when the input is empty, or when it ends while the last byte read is 0xFF.
     */
    public static int readSeiVarInt(ParsableByteArray data) {
        int payloadSize = 0;
        int b = 0xFF; // if empty will return this value
        while (data.bytesLeft() != 0 && b == 0xFF) {
            b = data.readUnsignedByte();
            payloadSize += b;
        }
        return b == 0xFF ? -1 : payloadSize;
    }


}
