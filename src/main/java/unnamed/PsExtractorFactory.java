/*
 * Wraps a single Extractor as a ChunkExtractor, and builds such wrappers by mime type. The wrapper
 * becomes the extractor's listener on the first seek. Each track the extractor declares gets a
 * BindingTrackOutput, which forwards formats and samples to the TrackOutputProvider given to the
 * latest seek. It falls back to a DummyTrackOutput when there is no provider, or once samples
 * reach the time cutoff. endTracks freezes the track list and collects the sample formats. The
 * seek map is exposed only when it is, or wraps, a ChunkIndex. Factory picks the Extractor for a
 * format, and its enabled flag and decoder factory configure text handling.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.ChunkIndex;
import androidx.media3.extractor.DummyTrackOutput;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import android.util.SparseArray;

import androidx.media3.common.Format;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class PsExtractorFactory implements ExtractorOutput, ChunkExtractor {

    public final Extractor extractor;
    public final int trackType;
    public final Format format;
    /**
     * Bindings are keyed by the extractor's track id. SparseArray iterates in ascending id order,
     * which fixes the order of sampleFormats.
     */
    public final SparseArray<BindingTrackOutput> bindings;
    /**
     * False until the first seek, which is when this object becomes the extractor's listener.
     */
    public boolean outputsCreated;
    @Nullable
    public ChunkExtractor.TrackOutputProvider output;
    public androidx.media3.extractor.SeekMap seekMap;
    /**
     * Holds the timeUs argument of seek. It is handed to each binding as the sample cutoff, not
     * used as the position the extractor starts from.
     */
    public long startTimeUs;
    /**
     * Null until endTracks runs; once it is set, track() rejects new track ids.
     */
    public Format[] sampleFormats;
    public final FormatMerger outputProvider;
    @Deprecated
    public static final Factory LEGACY_FACTORY = new Factory();
    public static final TimestampHolder SNIFFER = new TimestampHolder();

    public PsExtractorFactory(Extractor demuxer, int trackType, Format dummyFormat) {
        this(demuxer, trackType, dummyFormat, FormatMerger.DEFAULT);
    }

    public PsExtractorFactory(Extractor demuxer, int trackType, Format dummyFormat, FormatMerger outputProvider) {
        this.extractor = demuxer;
        this.trackType = trackType;
        this.format = dummyFormat;
        bindings = new SparseArray<>();
        this.outputProvider = outputProvider;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // A read result of 1 fails the state check with IllegalStateException. The input is
        // accepted only when the result is 0.
        int result = extractor.read(input, SNIFFER);
        Preconditions.checkState(result != 1);
        return result == 0;
    }

    @Override
    @Nullable
    public ChunkIndex getSeekMap() {
        androidx.media3.extractor.SeekMap seekMap = this.seekMap;
        // Null is returned both before any seek map arrives and when the map is of some other
        // type.
        if (seekMap instanceof ChunkIndex) {
            return (ChunkIndex) seekMap;
        } else if (seekMap instanceof ChunkIndexWrapper) {
            return ((ChunkIndexWrapper) seekMap).getChunkIndex();
        }
        return null;
    }

    @Override
    public void seek(@Nullable ChunkExtractor.TrackOutputProvider provider, long startTimeUs, long timeUs) {
        // Both fields are stored first because, on the first call, no bindings exist yet. Tracks
        // the extractor declares later through track() are bound at creation with exactly this
        // output and cutoff.
        output = provider;
        this.startTimeUs = timeUs;
        if (!outputsCreated) {
            extractor.setListener(this);
            // The value -9223372036854775807 is treated as having no start position. On the first
            // seek onProgress is skipped, and on later seeks 0 is passed instead.
            if (startTimeUs != -9223372036854775807L) {
                extractor.onProgress(0L, startTimeUs);
            }
            outputsCreated = true;
        } else {
            extractor.onProgress(0L, startTimeUs == -9223372036854775807L ? 0L : startTimeUs);
            // Every existing track is rebound to the new provider and cutoff, and each rebinding
            // replays that track's known format.
            for (int i = 0; i < bindings.size(); i++) {
                bindings.valueAt(i).bind(provider, timeUs);
            }
        }
    }

    @Override
    @Nullable
    public Format[] getSampleFormats() {
        return sampleFormats;
    }

    @Override
    public TrackOutput track(int id, int type) {
        BindingTrackOutput bindingTrackOutput = bindings.get(id);
        if (bindingTrackOutput == null) {
            // Reaching this point after endTracks throws IllegalStateException. Asking again for a
            // known id just returns the existing binding, whatever type is passed.
            Preconditions.checkState(sampleFormats == null);
            // Only tracks whose type equals the wrapper's trackType get the chunk format to merge
            // with. Other tracks get null and keep their own format.
            bindingTrackOutput = new BindingTrackOutput(id, type, type == trackType ? format : null, outputProvider);
            bindingTrackOutput.bind(output, startTimeUs);
            bindings.put(id, bindingTrackOutput);
        }
        return bindingTrackOutput;
    }

    @Override
    public void setSeekMap(androidx.media3.extractor.SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public void endTracks() {
        Format[] sampleFormats = new Format[bindings.size()];
        for (int i = 0; i < bindings.size(); i++) {
            Format format = bindings.valueAt(i).outputFormat;
            // Throws NullPointerException if any track has not received a format yet.
            Objects.requireNonNull(format);
            sampleFormats[i] = format;
        }
        this.sampleFormats = sampleFormats;
    }

    /**
     * Forwards one track's data to its current output and remembers the merged format, so that a
     * later bind can replay it.
     */
    public static final class BindingTrackOutput implements TrackOutput {

        public final int id;
        public final int trackType;
        @Nullable
        public final Format format;
        public final DummyTrackOutput dummyOutput;
        public final FormatMerger outputProvider;
        public Format outputFormat;
        public TrackOutput output;
        public long startTimeUs;

        public BindingTrackOutput(int id, int trackType, @Nullable Format dummyFormat, FormatMerger outputProvider) {
            this.id = id;
            this.trackType = trackType;
            this.format = dummyFormat;
            dummyOutput = new DummyTrackOutput();
            this.outputProvider = outputProvider;
        }

        @Override
        public void format(Format format) {
            // outputFormat is stored before forwarding so that bind() can send it to any output
            // attached later.
            outputFormat = outputProvider.getOutputFormat(format, this.format);
            TrackOutput trackOutput = output;
            IntKeys.castNonNull(trackOutput);
            trackOutput.format(outputFormat);
        }

        @Override
        public int sampleData(DataSource dataSource, int length, boolean allowEndOfInput, int trackType) throws IOException {
            TrackOutput trackOutput = output;
            IntKeys.castNonNull(trackOutput);
            return trackOutput.sampleData(dataSource, length, allowEndOfInput);
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int offset) {
            TrackOutput trackOutput = output;
            IntKeys.castNonNull(trackOutput);
            trackOutput.sampleData(data, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable TrackOutput.CryptoData cryptoInfo) {
            // For example, with a cutoff of 5000000, a sample at 4999999 goes to the bound output.
            // A sample at 5000000, and every later sample of this track, goes to the dummy output
            // until the next bind.
            if (startTimeUs != -9223372036854775807L && timeUs >= startTimeUs) {
                output = dummyOutput;
            }
            TrackOutput trackOutput = output;
            IntKeys.castNonNull(trackOutput);
            trackOutput.sampleMetadata(timeUs, flags, size, offset, cryptoInfo);
        }

        public void bind(@Nullable ChunkExtractor.TrackOutputProvider output, long startTimeUs) {
            // A null provider routes everything to the dummy output and leaves the cutoff as it
            // was.
            if (output != null) {
                this.startTimeUs = startTimeUs;
                TrackOutput track = output.track(id, trackType);
                this.output = track;
                Format format = outputFormat;
                // A new output receives the format at once only if one has already arrived.
                // Otherwise it waits for the next format() call.
                if (format != null) {
                    track.format(format);
                }
                return;
            }
            this.output = dummyOutput;
        }
    }

    public interface FormatMerger {

        static Format mergeFormat(Format format, Format dummyFormat) {
            // With a non-null dummyFormat the result comes from format.m(dummyFormat); otherwise
            // format is returned as is.
            if (dummyFormat != null) {
                return format.m(dummyFormat);
            }
            return format;
        }

        Format getOutputFormat(Format format, @Nullable Format dummyFormat);

        FormatMerger DEFAULT = new DefaultFormatMerger(0);
    }

    public static final class Factory implements ChunkExtractor.ExtractorFactory {

        /**
         * Both setSniffing and setFragmentsEnabled write this flag. It gates text tracks in
         * createExtractor, enables cue conversion in adjustFormat, and changes the flags given to
         * audio and other extractors.
         */
        public boolean enabled;
        public Decoder2.Factory sessionManager = new DefaultDecoderFactory();
        /**
         * The default value 3 reaches an extractor only through Renderers.convertFlags, that is,
         * only for formats that are not text, audio, JPEG or PNG.
         */
        public int flags = 3;

        @CanIgnoreReturnValue
        public Factory setSniffing(boolean z) {
            enabled = z;
            return this;
        }

        @CanIgnoreReturnValue
        public Factory setFlagsValue(int i) {
            this.flags = i;
            return this;
        }

        @CanIgnoreReturnValue
        public Factory withSubtitleParserFactory(Decoder2.Factory factory) {
            Objects.requireNonNull(factory);
            this.sessionManager = factory;
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public ChunkExtractor.ExtractorFactory setSessionManager(Decoder2.Factory sessionManager) {
            this.sessionManager = Objects.requireNonNull(sessionManager);
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public ChunkExtractor.ExtractorFactory setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public ChunkExtractor.ExtractorFactory setFragmentsEnabled(boolean enable) {
            enabled = enable;
            return this;
        }

        @Override
        public Format adjustFormat(Format format) {
            // Formats the decoder factory does not support are returned unchanged, and so is every
            // format while enabled is false.
            if (enabled && sessionManager.supportsFormat(format)) {
                Format.Builder builder = MediaBuilderFactory.newBuilder(format, format);
                builder.setSampleMimeType(CodecsUtil.normalize("application/x-media3-cues"));
                builder.setCueReplacementBehavior(sessionManager.getCueBehavior(format));
                // The codecs become format.sampleMimeType, followed by a space and format.codecs when those are non-null.
                builder.setCodecs(format.sampleMimeType + (format.codecs != null ? " " + format.codecs : ""));
                builder.setSubsampleOffsetUs(Long.MAX_VALUE);
                format = new Format(builder);
            }
            return format;
        }

        @Override
        @Nullable
        public ChunkExtractor createExtractor(int i, Format format, boolean z, List<Format> list, @Nullable TrackOutput trackOutput, MetricsSessionId sessionId) {
            String mimeType = format.p;
            Extractor demuxer;
            if (CodecsUtil.isText(mimeType)) {
                // A text track produces no extractor while enabled is false, so the caller
                // receives null.
                if (!enabled) {
                    return null;
                }
                demuxer = new TextTrackExtractor(sessionManager.create(format), format);
            } else {
                boolean isAudio = CodecsUtil.isAudio(mimeType);
                if (isAudio) {
                    int itemFactoryFlags = 1;
                    if (!enabled) {
                        // Audio extractors always get bit 1, and bit 2 is added when enabled is
                        // false, giving 1 or 3.
                        itemFactoryFlags |= 2;
                    }
                    demuxer = new ItemFactory(sessionManager, itemFactoryFlags);
                } else if (Objects.equals(mimeType, "image/jpeg")) {
                    demuxer = new JpegImageExtractor(1);
                } else if (Objects.equals(mimeType, "image/png")) {
                    demuxer = new PngImageExtractor();
                } else {
                    int itemFactoryFlags = 0;
                    // For example, with z true and enabled false the local flags are 4 | 32 = 36,
                    // which is then OR-ed with the converted factory flags.
                    if (z) {
                        itemFactoryFlags |= 4;
                    }
                    if (!enabled) {
                        itemFactoryFlags |= 32;
                    }
                    demuxer = new Renderers(sessionManager, itemFactoryFlags | Renderers.convertFlags(flags), null, null, list, trackOutput);
                }
            }
            // The chunk's format becomes the dummy format, which is merged only into tracks of
            // type i.
            return new PsExtractorFactory(demuxer, i, format);
        }
    }
}
