/*
 * Seeks in an MPEG program stream by binary search. BinarySearchSeeker narrows a byte range, and
 * for each probe PsTimestampSearcher peeks up to 20000 bytes from the current position. It scans
 * them for pack headers, reads each pack's SCR through PsDurationReader and converts it with the
 * TimestampAdjuster. It then classifies the chunk as an overestimate, a hit or an underestimate.
 * One ParsableByteArray is reused across probes and emptied when the seek finishes.
 */
package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;

import java.io.IOException;

public final class PsSeeker extends BinarySearchSeeker {
    public static final long SCAN_WINDOW_US = 100000L;
    public static final int DEFAULT_BITRATE = 1000;
    public static final int SCAN_CHUNK_SIZE = 20000;

    public PsSeeker(TimestampAdjuster timestampAdjuster, long duration, long inputLength) {
        // Time bounds run from 0 to duration + 1 and byte bounds from 0 to inputLength. 188 is
        // passed as the approximate bytes per frame and DEFAULT_BITRATE as the minimum search
        // range, the last two BinarySearchSeeker arguments.
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new PsTimestampSearcher(timestampAdjuster), duration, 0L, duration + 1, 0L, inputLength, 188L, DEFAULT_BITRATE);
    }

    public static int readInt(byte[] bytes, int offset) {
        return readBigEndianInt(bytes, offset);
    }

    public static int readBigEndianInt(byte[] bytes, int offset) {
        // Combines four bytes, most significant first: bytes 00 00 01 BA give 442. The & 255 masks
        // stop negative bytes from sign-extending. Callers must make sure four bytes exist from
        // offset.
        return (bytes[offset] & 255) << 24 | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8) | (bytes[offset + 3] & 255);
    }

    public static final class PsTimestampSearcher implements BinarySearchSeeker.TimestampSeeker {
        public final TimestampAdjuster dataSource;
        public final ParsableByteArray buffer;

        public PsTimestampSearcher(TimestampAdjuster timestampAdjuster) {
            this.dataSource = timestampAdjuster;
            this.buffer = new ParsableByteArray();
        }

        @Override // unnamed.BinarySearchSeeker.TimestampSeeker
        public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestampUs) throws IOException {
            long position = input.getPosition();
            // Reads at most 20000 bytes, fewer near the end: at position 1,000,000 of a
            // 1,010,000-byte input it reads 10,000. peekFully leaves the read position unchanged,
            // so result offsets are added to position.
            int bytesToRead = (int) Math.min(20000L, input.getLength() - position);
            this.buffer.reset(bytesToRead);
            input.peekFully(this.buffer.getData(), 0, bytesToRead);
            return searchTimestamp(this.buffer, targetTimestampUs, position);
        }

        @Override // unnamed.BinarySearchSeeker.TimestampSeeker
        public void onSeekFinished() {
            ParsableByteArray parsableByteArray = this.buffer;
            byte[] bArr = androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY;
            // Points the scan buffer at an empty array after a seek, so it no longer holds the
            // last chunk.
            parsableByteArray.reset(bArr, bArr.length);
        }

        public final BinarySearchSeeker.TimestampSearchResult searchTimestamp(ParsableByteArray buffer, long targetTimestampUs, long inputPosition) {
            int lastPackEndPosition = -1;
            int lastPackStartPosition = -1;
            // -9223372036854775807L is the unset-time marker here: no pack with a timestamp has
            // been seen yet.
            long lastPackTimeUs = -9223372036854775807L;
            while (buffer.bytesLeft() >= 4) {
                // 442 (0x1BA) is the pack start code
                if (PsSeeker.readBigEndianInt(buffer.getData(), buffer.getPosition()) != 442) {
                    // Not a pack start: advance one byte and test again, so packs are found at any
                    // alignment.
                    buffer.skipBytes(1);
                } else {
                    buffer.skipBytes(4);
                    long packScrValue = PsDurationReader.readScrFromBuffer(buffer);
                    // A pack whose SCR cannot be read is still skipped, but it does not update the
                    // last pack time.
                    if (packScrValue != -9223372036854775807L) {
                        long packTimeUs = this.dataSource.adjustTsTimestamp(packScrValue);
                        if (packTimeUs > targetTimestampUs) {
                            if (lastPackTimeUs == -9223372036854775807L) {
                                // The first timed pack is already past the target, so the target
                                // lies before this chunk; the pack time and chunk start are
                                // reported.
                                return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(packTimeUs, inputPosition);
                            }
                            // The earlier pack lay more than 100 ms before the target and this one
                            // is after it, so the earlier pack's recorded position is returned.
                            return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + lastPackStartPosition);
                        }
                        // A pack less than 100,000 µs before the target counts as a hit: with
                        // target 5,000,000, a pack at 4,950,000 gives 5,050,000 > 5,000,000, so
                        // its position is returned.
                        if (100000 + packTimeUs > targetTimestampUs) {
                            return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(inputPosition + buffer.getPosition());
                        }
                        // Positions are recorded after the SCR read, not at the start code.
                        lastPackStartPosition = buffer.getPosition();
                        lastPackTimeUs = packTimeUs;
                    }
                    skipPackets(buffer);
                    lastPackEndPosition = buffer.getPosition();
                }
            }
            if (lastPackTimeUs != -9223372036854775807L) {
                // Every timed pack in the chunk was too early, so the search continues from the
                // end of the last pack scanned.
                return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastPackTimeUs, inputPosition + lastPackEndPosition);
            }
            return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }

        public static void skipPackets(ParsableByteArray buffer) {
            int limit = buffer.limit();
            // Every short-data case in this method moves to the limit, which ends the caller's
            // scan loop.
            if (buffer.bytesLeft() < 10) {
                buffer.setPosition(limit);
                return;
            }
            buffer.skipBytes(9);
            // After nine skipped bytes, the low three bits of the next byte give the number of
            // stuffing bytes.
            int packStuffingLength = buffer.readUnsignedByte() & 7;
            if (buffer.bytesLeft() < packStuffingLength) {
                buffer.setPosition(limit);
                return;
            }
            buffer.skipBytes(packStuffingLength);
            if (buffer.bytesLeft() < 4) {
                buffer.setPosition(limit);
                return;
            }
            // 443 (0x1BB) is the system header start code
            if (PsSeeker.readBigEndianInt(buffer.getData(), buffer.getPosition()) == 443) {
                buffer.skipBytes(4);
                // A system header is followed by a two-byte length and that many bytes of body.
                int pesLength = buffer.readUnsignedShort();
                if (buffer.bytesLeft() < pesLength) {
                    buffer.setPosition(limit);
                    return;
                }
                buffer.skipBytes(pesLength);
            }
            // skip PES packets until the next pack header (442), the end code (441) or a non-start code
            while (buffer.bytesLeft() >= 4) {
                int nextStartCode = PsSeeker.readBigEndianInt(buffer.getData(), buffer.getPosition());
                // The word is left unread, so the caller's loop sees it as the next candidate
                // start code.
                if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode >>> 8) != 1) {
                    return;
                }
                buffer.skipBytes(4);
                if (buffer.bytesLeft() < 2) {
                    buffer.setPosition(limit);
                    return;
                }
                int pesLength = buffer.readUnsignedShort();
                // Skips the PES payload, clamped to the limit so a length past the chunk end
                // cannot overrun: for 00 00 01 E0 00 10 it skips 4 bytes, reads 16, then skips 16.
                buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + pesLength));
            }
        }
    }
}
