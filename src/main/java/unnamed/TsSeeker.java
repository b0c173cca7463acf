/*
 * Seeks in an MPEG-TS stream by binary search over byte offsets, using the PCR of one PID as the
 * clock. TsSeeker sets up media3's BinarySearchSeeker over the whole file and duration; at each
 * probe TsTimestampSearcher peeks a window of bytes, scans its 188-byte packets for PCRs, adjusts
 * them, and reports whether the target lies before, inside or after that window.
 */
package unnamed;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ts.TsUtil;

import java.io.IOException;

public final class TsSeeker extends BinarySearchSeeker {
    public static final int SEARCH_BUFFER_SIZE = 940;
    public static final long TIMESTAMP_SEARCH_BYTES = 100000;

    public static final class TsTimestampSearcher implements BinarySearchSeeker.TimestampSeeker {
        public final ParsableByteArray buffer;
        public final int pid;
        public final int searchBytes;
        public final TimestampAdjuster timestampAdjuster;

        public TsTimestampSearcher(int pid, TimestampAdjuster timestampAdjuster, int searchBytes) {
            this.pid = pid;
            this.timestampAdjuster = timestampAdjuster;
            this.searchBytes = searchBytes;
            this.buffer = new ParsableByteArray();
        }

        @Override
        public BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetPosition) throws IOException {
            long inputPosition = input.getPosition();
            // Peeks from the current position without consuming it, capped at the bytes left, so a
            // window near the end can be shorter than searchBytes.
            int bytesToRead = (int) Math.min(this.searchBytes, input.getLength() - inputPosition);
            this.buffer.reset(bytesToRead);
            input.peekFully(this.buffer.getData(), 0, bytesToRead);
            return findSeekResult(this.buffer, targetPosition, inputPosition);
        }

        @Override
        public void onSeekFinished() {
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            // Drops the window's contents by pointing the buffer at an empty array.
            this.buffer.reset(emptyBytes, emptyBytes.length);
        }

        public final BinarySearchSeeker.TimestampSearchResult findSeekResult(ParsableByteArray searchBuffer, long targetTimestampUs, long searchStartPosition) {
            int limit = searchBuffer.limit();
            long startOfLastPacketPosition = -1;
            long endOfPacketPosition = -1;
            long lastFoundTimestampUs = -9223372036854775807L;
            while (searchBuffer.bytesLeft() >= 188) {
                int startOfPacket = TsUtil.findSyncBytePosition(searchBuffer.getData(), searchBuffer.getPosition(), limit);
                int endOfPacket = startOfPacket + 188;
                // No complete packet remains, including when no sync byte is found before limit.
                if (endOfPacket > limit) {
                    break;
                }
                long packetTimestamp = TsUtil.readPcrFromPacket(searchBuffer, startOfPacket, this.pid);
                if (packetTimestamp != -9223372036854775807L) {
                    long currentTimestampUs = this.timestampAdjuster.adjustTsTimestamp(packetTimestamp);
                    if (currentTimestampUs > targetTimestampUs) {
                        if (lastFoundTimestampUs == -9223372036854775807L) {
                            // The first PCR seen already passes the target, so the target lies
                            // before this window.
                            return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(currentTimestampUs, searchStartPosition);
                        }
                        return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(searchStartPosition + startOfLastPacketPosition);
                    }
                    // A PCR up to 100000 µs short of the target counts as a hit: with target
                    // 5000000 and PCR 4950000, 5050000 > 5000000, so the seek lands at this
                    // packet.
                    if (TsSeeker.TIMESTAMP_SEARCH_BYTES + currentTimestampUs > targetTimestampUs) {
                        return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(searchStartPosition + startOfPacket);
                    }
                    lastFoundTimestampUs = currentTimestampUs;
                    startOfLastPacketPosition = startOfPacket;
                }
                searchBuffer.setPosition(endOfPacket);
                endOfPacketPosition = endOfPacket;
            }
            if (lastFoundTimestampUs != -9223372036854775807L) {
                // Every PCR in the window precedes the target, so the search continues after the
                // end of the last packet scanned.
                return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastFoundTimestampUs, searchStartPosition + endOfPacketPosition);
            }
            return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }
    }

    public TsSeeker(TimestampAdjuster timestampAdjuster, long durationUs, long inputLength, int pid, int timestampSearchBytes) {
        // Time bounds are 0 to durationUs + 1 and byte bounds are 0 to inputLength; 188 is the
        // approximate bytes per frame, and the search stops narrowing below 940 bytes, which is
        // five packets.
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new TsTimestampSearcher(pid, timestampAdjuster, timestampSearchBytes), durationUs, 0L, durationUs + 1, 0L, inputLength, 188L, SEARCH_BUFFER_SIZE);
    }
}
