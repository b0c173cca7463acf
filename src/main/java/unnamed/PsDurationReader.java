/*
 * Estimates the duration of a program stream from two SCR timestamps: that of the last valid pack
 * header within the final 20000 bytes, then that of the first within the first 20000 bytes, both
 * turned into microseconds by the adjuster and subtracted. read is called again and again as a
 * state machine driven by the flags. It returns 1 with a seek target in the PositionHolder when
 * the input is not where the next scan must start, and 0 otherwise. When either SCR is missing, or
 * once both are known, finish ends the work and durationUs stays unset or holds the result.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.PositionHolder;

import java.io.IOException;

/**
 * PS 流时长读取器。<br>
 * 本类会从 PS 流中读取头尾的 SCR（系统时钟参考，System Clock Reference）时间戳用来计算时长。
 */
public final class PsDurationReader {

    public static final String TAG = "PsDurationReader";

    public static final int SCAN_LENGTH = 20000;

    public final TimestampAdjuster timestampAdjuster;
    public final ParsableByteArray scratchBuffer;

    /**
     * Progress flags: the end is scanned first, then the start, and finish sets finished whatever
     * the outcome.
     */
    public boolean startScanned;
    public boolean endScanned;
    public boolean finished;

    public long startScr;
    public long endScr;
    public long durationUs;

    /**
     * The timestamps and the duration start at the unset sentinel, which the scanners also return
     * when they find no valid pack header.
     */
    public PsDurationReader() {
        timestampAdjuster = new TimestampAdjuster(0L);
        startScr = -9223372036854775807L;
        endScr = -9223372036854775807L;
        durationUs = -9223372036854775807L;
        scratchBuffer = new ParsableByteArray();
    }

    /** 获取读取到的时长(us)，返回值只有在 {@link #isFinished()} 返回 true 时才是准确的 */
    public long getDurationUs() {
        return durationUs;
    }

    /** 获取 SCR 时间戳校准器 */
    public TimestampAdjuster getTimestampAdjuster() {
        return timestampAdjuster;
    }

    /** 是否已结束 SCR 读取 */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 从输入流的尾部和头部读取 SCR 以计算时长。<br>
     * 返回 1 时需要先将输入定位到 {@link TimestampHolder#position} 再次调用。
     */
    public int read(final ExtractorInput input, final PositionHolder holder) throws IOException {
        if (!endScanned) {
            return readEndChunk(input, holder);
        } else if (endScr == -9223372036854775807L) {
            return finish(input);
        } else if (!startScanned) {
            return readStartChunk(input, holder);
        } else if (startScr == -9223372036854775807L) {
            return finish(input);
        } else {
            // Both SCRs pass through the same adjuster, created with offset 0, so the difference
            // of the adjusted values is the duration in microseconds.
            long startSampleTimeUs = timestampAdjuster.adjustTsTimestamp(startScr);
            long endSampleTimeUs = timestampAdjuster.adjustTsTimestamp(endScr);
            durationUs = endSampleTimeUs - startSampleTimeUs;

            return finish(input);
        }
    }

    /**
     * Clears the scratch buffer, marks the reader finished and resets the peek position; returning
     * 0 tells the caller that no seek is needed.
     */
    public final int finish(final ExtractorInput input) {
        scratchBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        finished = true;
        input.resetPeekPosition();
        return 0;
    }

    public final int readStartChunk(final ExtractorInput input, final PositionHolder holder)
            throws IOException {
        int bytesToSearch = (int) Math.min(SCAN_LENGTH, input.getLength());
        long searchStartPosition = 0;
        // If the input is not at offset 0 yet, the caller must seek there and call read again, and
        // the scan runs on that next call.
        if (input.getPosition() != searchStartPosition) {
            holder.position = searchStartPosition;
            return 1;
        } else {
            scratchBuffer.reset(bytesToSearch);
            input.resetPeekPosition();
            input.peekFully(scratchBuffer.getData(), 0, bytesToSearch);
            startScr = findFirstScr(scratchBuffer);
            startScanned = true;
            return 0;
        }
    }

    public final long findFirstScr(final ParsableByteArray buffer) {
        int searchStart = buffer.getPosition();
        // Stops 3 bytes before the limit so the four bytes readInt reads stay inside the buffer;
        // the last offset tested is limit - 4.
        int searchEnd = buffer.limit() - 3;

        for (int i = searchStart; i < searchEnd; ++i) {
            int startCode = readInt(buffer.getData(), i);
            // 442 (0x000001BA) 为 pack 起始码
            if (startCode == 442) {
                buffer.setPosition(i + 4);
                long scr = readScrFromBuffer(buffer);
                if (scr != -9223372036854775807L) {
                    return scr;
                }
            }
        }

        return -9223372036854775807L;
    }

    public final int readEndChunk(final ExtractorInput input, final PositionHolder holder)
            throws IOException {
        long inputLength = input.getLength();
        int bytesToSearch = (int) Math.min(SCAN_LENGTH, inputLength);
        // Example: a 50000-byte input gives bytesToSearch 20000 and a start of 30000, while an
        // 8000-byte input is scanned in full from 0.
        long searchStartPosition = inputLength - bytesToSearch;
        if (input.getPosition() != searchStartPosition) {
            holder.position = searchStartPosition;
            return 1;
        } else {
            scratchBuffer.reset(bytesToSearch);
            input.resetPeekPosition();
            input.peekFully(scratchBuffer.getData(), 0, bytesToSearch);
            endScr = findLastScr(scratchBuffer);
            endScanned = true;
            return 0;
        }
    }

    public final long findLastScr(final ParsableByteArray buffer) {
        int searchStart = buffer.getPosition();
        int searchEnd = buffer.limit() - 4;

        // Walks backwards from the last offset where four bytes fit, so the first valid header
        // found is the last one in the chunk.
        for (int i = searchEnd; i >= searchStart; --i) {
            int startCode = readInt(buffer.getData(), i);
            // 442 (0x000001BA) 为 pack 起始码
            if (startCode == 442) {
                buffer.setPosition(i + 4);
                long scr = readScrFromBuffer(buffer);
                if (scr != -9223372036854775807L) {
                    return scr;
                }
            }
        }

        return -9223372036854775807L;
    }

    /**
     * Reads four bytes at offset as a big-endian int; bytes 00 00 01 BA give 442.
     */
    public final int readInt(final byte[] data, final int offset) {
        return (data[offset] & 255) << 24
                | (data[offset + 1] & 255) << 16
                | (data[offset + 2] & 255) << 8
                | (data[offset + 3] & 255);
    }

    public static long readScrFromBuffer(final ParsableByteArray buffer) {
        int oldPosition = buffer.getPosition();
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        } else {
            byte[] scrBytes = new byte[9];
            buffer.readBytes(scrBytes, 0, scrBytes.length);
            buffer.setPosition(oldPosition);
            if (!isPackHeader(scrBytes)) {
                return -9223372036854775807L;
            } else {
                return parseScr(scrBytes);
            }
        }
    }

    /**
     * Checks fixed bit values in bytes 0, 2, 4, 5 and 8; if any test fails, the bytes are not
     * taken as a pack header.
     */
    public static boolean isPackHeader(final byte[] headerData) {
        if ((headerData[0] & 196) == 68
                && (headerData[2] & 4) == 4
                && (headerData[4] & 4) == 4
                && (headerData[5] & 1) == 1) {
            return (headerData[8] & 3) == 3;
        } else {
            return false;
        }
    }

    /**
     * Builds the SCR from bit fields of bytes 0 to 4 and skips the bits that isPackHeader tests;
     * the top field lands at bits 30 to 32, so the result fits in 33 bits.
     */
    public static long parseScr(final byte[] scrData) {
        return (scrData[0] & 56L) >> 3 << 30
                | (scrData[0] & 3L) << 28
                | (scrData[1] & 255L) << 20
                | (scrData[2] & 248L) >> 3 << 15
                | (scrData[2] & 3L) << 13
                | (scrData[3] & 255L) << 5
                | (scrData[4] & 248L) >> 3;
    }
}
