/*
 * Splits an incoming AC-3 byte stream into sync frames and feeds them to a TrackOutput. parse
 * drives a three-state machine: findSyncWord scans for the two sync bytes, copyToArray gathers a
 * fixed-size header into a buffer shared with a bit reader, and parseHeader derives the frame size
 * and duration and publishes a Format when it changes. The rest of the frame is then streamed
 * until frameSize bytes are written. bindTrack must run before parse, and writeSampleMetadata must
 * supply a timestamp before the first frame completes; later frames advance it by frameDurationUs,
 * and flush returns the machine to sync search.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.extractor.Ac3Util;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

import java.util.Objects;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class Ac3Reader implements MediaExtractorSink {
    /**
     * Number of leading frame bytes, sync word included, copied into headerBuffer before
     * parseHeader runs; the same count is then written to the output as the start of the sample.
     */
    public static final int HEADER_SIZE = 128;
    @Nullable
    public final String language;
    public String trackId;
    /**
     * Bytes of the current frame consumed so far; it is the write offset in copyToArray and keeps
     * counting through the data state, where it is compared against frameSize, which covers the
     * whole frame.
     */
    public int bytesRead;
    public final String codecs;
    public long frameDurationUs;
    public androidx.media3.common.Format format;
    public final androidx.media3.common.util.ParsableBitArray headerBits;
    public final ParsableByteArray headerBuffer;
    /**
     * Holds one of the STATE_ constants, though parse compares against the raw values 0, 1 and 2.
     */
    public int state;
    /**
     * Timestamp for the next frame to complete; the large negative constant is the sentinel that
     * parse rejects as unset.
     */
    public long timeUs;
    public TrackOutput output;
    public int frameSize;
    public final int roleFlags;
    /**
     * True when the last scanned byte was the first sync byte; it survives across parse calls, so
     * a sync word split between two buffers is still found.
     */
    public boolean seenFirstByte;

    public static final int STATE_FINDING_SYNC = 0;
    public static final int STATE_READING_HEADER = 1;
    public static final int STATE_READING_DATA = 2;

    public Ac3Reader(String codecs) {
        this(null, 0, codecs);
    }

    public Ac3Reader(@Nullable String language, int roleFlags, String codecs) {
        this.headerBits = new androidx.media3.common.util.ParsableBitArray(new byte[HEADER_SIZE]);
        // Wraps the very array backing headerBits, so header bytes copied through headerBuffer are
        // what parseHeader reads bit by bit.
        this.headerBuffer = new ParsableByteArray(this.headerBits.data);
        this.state = 0;
        this.timeUs = -9223372036854775807L;
        this.language = language;
        this.roleFlags = roleFlags;
        this.codecs = codecs;
    }

    @Override
    public void parse(ParsableByteArray data) {
        // Throws NullPointerException if bindTrack has not yet set output.
        output.getClass();
        while (data.bytesLeft() > 0) {
            int currentState = state;
            if (currentState != 0) {
                if (currentState != 1) {
                    if (currentState == 2) {
                        // Caps the copy at what remains of the frame; bytesRead is already
                        // HEADER_SIZE on entry, so only the bytes after the header are counted
                        // here.
                        int min = Math.min(data.bytesLeft(), frameSize - bytesRead);
                        output.sampleData(data, min);
                        bytesRead += min;
                        int readSoFar = bytesRead;
                        int size = frameSize;
                        if (readSoFar == size) {
                            boolean hasTime = false;
                            if (timeUs != -9223372036854775807L) {
                                hasTime = true;
                            }
                            // Fails with IllegalStateException unless writeSampleMetadata supplied
                            // a time since construction or the last flush.
                            Preconditions.checkState(hasTime);
                            output.sampleMetadata(timeUs, 1, size, 0, null);
                            // Later frames take their time from this running sum unless
                            // writeSampleMetadata overwrites it.
                            timeUs += frameDurationUs;
                            state = 0;
                        }
                    }
                } else if (copyToArray(data, headerBuffer.getData(), 128)) {
                    parseHeader();
                    // Makes sampleData read the header from its first byte, so the header is
                    // counted toward frameSize like the rest of the frame.
                    headerBuffer.setPosition(0);
                    output.sampleData(headerBuffer, HEADER_SIZE);
                    state = STATE_READING_DATA;
                }
            } else if (findSyncWord(data)) {
                state = STATE_READING_HEADER;
                // Puts back the two sync bytes that findSyncWord consumed, so the header copy
                // resumes at offset 2 and the bit reader sees the complete frame start.
                headerBuffer.getData()[0] = 11;
                headerBuffer.getData()[1] = 119;
                bytesRead = 2;
            }
        }
    }

    /**
     * Copies into target at offset bytesRead and returns false while more input is needed;
     * example: 50 bytes available with bytesRead 2 and targetLength 128 leave bytesRead at 52 and
     * return false.
     */
    public final boolean copyToArray(ParsableByteArray data, byte[] target, int targetLength) {
        int min = Math.min(data.bytesLeft(), targetLength - bytesRead);
        data.readBytes(target, bytesRead, min);
        bytesRead += min;
        return bytesRead == targetLength;
    }

    @Override
    public void flush() {
        state = STATE_FINDING_SYNC;
        bytesRead = 0;
        seenFirstByte = false;
        // Clears the timestamp, so frames after a flush need a fresh writeSampleMetadata call.
        timeUs = -9223372036854775807L;
    }

    @Override
    public void bindTrack(ExtractorOutput extractorOutput, TrackIdGenerator.IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.ensureGenerated();
        trackId = idGenerator.currentString;
        idGenerator.ensureGenerated();
        output = extractorOutput.track(idGenerator.currentId, 1);
    }

    @Override
    public void writeSampleMetadata(long timeUs, int flags) {
        // flags is ignored; only the time is kept, and it applies to the next frame to complete.
        this.timeUs = timeUs;
    }

    @RequiresNonNull("output")
    public final void parseHeader() {
        headerBits.setPosition(0);
        Ac3Util.SyncFrameInfo syncInfo = Ac3Util.parseAc3SyncframeInfo(headerBits);
        // A new Format is published only when sample rate, channel count or MIME type differ from
        // the last one, so a steady stream reports it once.
        if (format == null || syncInfo.sampleRate != format.sampleRate || syncInfo.channelCount != format.channelCount || !Objects.equals(syncInfo.mimeType, format.sampleMimeType)) {
            Format.Builder bVar = new Format.Builder();
            bVar.setId(trackId);
            bVar.setContainerMimeType(MimeTypes.normalizeMimeType(codecs));
            bVar.setSampleMimeType(MimeTypes.normalizeMimeType(syncInfo.mimeType));
            bVar.setSampleRate(syncInfo.sampleRate);
            bVar.setChannelCount(syncInfo.channelCount);
            bVar.setLanguage(language);
            bVar.setRoleFlags(roleFlags);
            bVar.setPeakBitrate(syncInfo.bitrate);
            // Average bitrate is set only for plain AC-3; any other MIME type from the parser gets
            // a peak bitrate alone.
            if ("audio/ac3".equals(syncInfo.mimeType)) {
                bVar.setAverageBitrate(syncInfo.bitrate);
            }
            format = bVar.build();
            output.format(format);
        }
        frameSize = syncInfo.frameSize;
        // After the check above, format.sampleRate equals syncInfo.sampleRate; example: 1536
        // samples at 48000 Hz give 1536000000 / 48000 = 32000 microseconds.
        frameDurationUs = (((long) syncInfo.sampleCount) * 1000000) / ((long) format.sampleRate);
    }

    // Scans for the AC-3 sync word 0x0B 0x77
    public final boolean findSyncWord(ParsableByteArray data) {
        while (true) {
            if (data.bytesLeft() <= 0) {
                return false;
            }
            boolean isFirstSyncByte = false;
            if (!seenFirstByte) {
                if (data.readUnsignedByte() == 11) {
                    isFirstSyncByte = true;
                }
                seenFirstByte = isFirstSyncByte;
            } else {
                int unsignedByte = data.readUnsignedByte();
                if (unsignedByte == 119) {
                    seenFirstByte = false;
                    return true;
                }
                // A repeated first sync byte keeps seenFirstByte true, so in the sequence 11, 11,
                // 119 the sync word is found at the last two bytes.
                if (unsignedByte == 11) {
                    isFirstSyncByte = true;
                }
                seenFirstByte = isFirstSyncByte;
            }
        }
    }
}
