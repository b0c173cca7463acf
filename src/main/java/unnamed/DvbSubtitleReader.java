/*
 * Takes DVB subtitle payloads and writes each accepted sample, unchanged, to one track output per
 * subtitle entry. bindTrack must run first to create the outputs. writeSampleMetadata opens a
 * sample, parse checks its two leading bytes and then copies the rest to every output, and onEnd
 * commits the sample's time and size. flush drops any open sample.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements MediaExtractorSink {
    public final List<TrackIdGenerator.InitData> subtitleInfos;
    public final TrackOutput[] outputs;
    public boolean writingSample;
    /**
     * -9223372036854775807 marks "no start time"; onEnd requires a real time to have replaced it.
     */
    public long startTimeUs = -9223372036854775807L;
    public int sampleBytesWritten;
    /**
     * Counts down from 2: the first payload byte must be 32 and the second must be 0.
     */
    public int bytesToCheck;
    public final String language;

    public DvbSubtitleReader(List<TrackIdGenerator.InitData> subtitleInfos, String language) {
        this.subtitleInfos = subtitleInfos;
        this.language = language;
        this.outputs = new TrackOutput[subtitleInfos.size()];
    }

    @Override
    public void parse(ParsableByteArray parsableByteArray) {
        if (!writingSample) {
            return;
        }
        // Any mismatch clears writingSample and drops the whole sample until the next start flag.
        if (bytesToCheck == 2 && !isValidPacket(parsableByteArray, 32)) {
            return;
        }
        if (bytesToCheck == 1 && !isValidPacket(parsableByteArray, 0)) {
            return;
        }
        int dataPosition = parsableByteArray.getPosition();
        int bytesAvailable = parsableByteArray.bytesLeft();
        TrackOutput[] mediaSinks = this.outputs;
        int length = mediaSinks.length;
        for (int i2 = 0; i2 < length; i2++) {
            TrackOutput trackOutput = mediaSinks[i2];
            // Each output reads from the same starting position, so all outputs receive identical
            // bytes.
            parsableByteArray.setPosition(dataPosition);
            trackOutput.sampleData(parsableByteArray, bytesAvailable);
        }
        sampleBytesWritten += bytesAvailable;
    }

    public final boolean isValidPacket(ParsableByteArray parsableByteArray, int validSubstream) {
        // An empty buffer leaves bytesToCheck unchanged, so the check resumes with the next
        // payload chunk.
        if (parsableByteArray.bytesLeft() == 0) {
            return false;
        }
        if (parsableByteArray.readUnsignedByte() != validSubstream) {
            writingSample = false;
        }
        bytesToCheck--;
        return writingSample;
    }

    @Override
    public void flush() {
        writingSample = false;
        startTimeUs = -9223372036854775807L;
    }

    @Override
    public void bindTrack(ExtractorOutput changeListener, TrackIdGenerator.IdGenerator idGenerator) {
        for (int i = 0; i < this.outputs.length; i++) {
            TrackIdGenerator.InitData trackIdGenerator = this.subtitleInfos.get(i);
            // A fresh id is generated and read back before each track is created with track type
            // 3.
            idGenerator.generateNewId();
            idGenerator.ensureGenerated();
            TrackOutput track = changeListener.track(idGenerator.currentId, 3);
            // The builder receives the generated string, the normalized language and
            // "application/dvbsubs" values, and this entry's data and schemeId.
            androidx.media3.common.Format.Builder b = new androidx.media3.common.Format.Builder();
            idGenerator.ensureGenerated();
            b.setId(idGenerator.currentString);
            b.setContainerMimeType(MimeTypes.normalizeMimeType(this.language));
            b.setSampleMimeType(MimeTypes.normalizeMimeType("application/dvbsubs"));
            b.setInitializationData(Collections.singletonList(trackIdGenerator.data));
            b.setLanguage(trackIdGenerator.schemeId);
            track.format(b.build());
            this.outputs[i] = track;
        }
    }

    @Override
    public void onEnd() {
        if (!writingSample) {
            return;
        }
        // A sample can be open only after writeSampleMetadata has stored a real time.
        Preconditions.checkState(startTimeUs != -9223372036854775807L);
        TrackOutput[] mediaSinks2 = this.outputs;
        for (TrackOutput mediaSink2 : mediaSinks2) {
            // Every output gets the same time, flag 1 and total byte count.
            mediaSink2.sampleMetadata(startTimeUs, 1, sampleBytesWritten, 0, null);
        }
        writingSample = false;
    }

    @Override
    public void writeSampleMetadata(long presentationTimeUs, int flags) {
        // Only calls with bit 4 set in flags begin a sample; other calls are ignored and any open
        // sample continues.
        if ((flags & 4) == 0) {
            return;
        }
        writingSample = true;
        startTimeUs = presentationTimeUs;
        sampleBytesWritten = 0;
        bytesToCheck = 2;
    }
}
