/*
 * Routes SEI caption payloads to one track output per closed-caption format. consume queues
 * timestamped buffers in a ReorderingBufferQueue, which passes them to CeaSeiParser together with
 * the outputs array. createTracks must fill every outputs slot before the queue emits samples.
 * select sets the queue's maximum size, and flush and stop2 both flush the queue.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.common.MimeTypes;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.util.List;
import androidx.annotation.Keep;

@Keep
public final class ClosedCaptionOutputs {
    public final List<androidx.media3.common.Format> formats;
    public final String language;
    public final TrackOutput[] outputs;
    public final ReorderingBufferQueue sink;

    public ClosedCaptionOutputs(List<androidx.media3.common.Format> formats, String language) {
        this.formats = formats;
        this.language = language;
        // There is one slot per input format, filled index for index by createTracks. The lambda
        // below captures this array, so it sees slots that are filled later.
        this.outputs = new TrackOutput[formats.size()];
        this.sink = new ReorderingBufferQueue((timeUs, seiBuffer) -> CeaSeiParser.parseSeiMessages(timeUs, seiBuffer, outputs));
    }

    public void consume(long timeUs, ParsableByteArray data) {
        sink.add(timeUs, data);
    }

    public void createTracks(ExtractorOutput output, TrackIdGenerator.IdGenerator idGenerator) {
        for (int i = 0; i < outputs.length; i++) {
            idGenerator.generateNewId();
            idGenerator.ensureGenerated();

            // Track type 3 is Media3's C.TRACK_TYPE_TEXT, and the track id comes from the
            // generator id created just above.
            TrackOutput trackOutput = output.track(idGenerator.currentId, 3);
            androidx.media3.common.Format inputFormat = formats.get(i);
            String mimeType = inputFormat.sampleMimeType;

            // Any format other than CEA-608 or CEA-708 throws IllegalArgumentException, which
            // leaves this slot and every later slot empty.
            Preconditions.checkArgument(
                    "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType),
                    "Invalid closed caption MIME type provided: %s",
                    mimeType);

            String formatId = inputFormat.id;
            // A format without an id takes the generator's current string, which belongs to the
            // same id just used for the track.
            if (formatId == null) {
                idGenerator.ensureGenerated();
                formatId = idGenerator.currentString;
            }

            androidx.media3.common.Format.Builder builder = new androidx.media3.common.Format.Builder();
            builder.setId(formatId);
            // The constructor's language string is used as the container MIME type; the output
            // language comes from each input format.
            builder.setContainerMimeType(MimeTypes.normalizeMimeType(language));
            builder.setSampleMimeType(MimeTypes.normalizeMimeType(mimeType));
            builder.setSelectionFlags(inputFormat.selectionFlags);
            builder.setLanguage(inputFormat.language);
            builder.setAccessibilityChannel(inputFormat.accessibilityChannel);
            builder.setInitializationData(inputFormat.initializationData);

            trackOutput.format(builder.build());
            outputs[i] = trackOutput;
        }
    }

    public void flush() {
        sink.flush();
    }

    public void stop2() {
        sink.flush();
    }

    public void select(int rendition) {
        // The value goes straight to the queue's setMaxSize.
        sink.setMaxSize(rendition);
    }
}
