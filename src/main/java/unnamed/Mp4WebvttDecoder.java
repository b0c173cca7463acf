/*
 * Decodes an MP4 WebVTT sample into cues. parse walks the top-level boxes, hands each cue box to
 * parseVttCue and skips the rest, then emits all cues in one CacheKey. parseVttCue reads the child
 * boxes of a cue and builds the cue from the settings and payload text it finds. parse resets the
 * shared buffer on each call.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.Collections;
import androidx.annotation.Keep;

@Keep
public final class Mp4WebvttDecoder implements Decoder2 {
    public static final int BOX_HEADER_SIZE = 8;
    public static final int TRACK_TYPE_TEXT = 2;
    public static final int CUE_BOX_TYPE = 1987343459; // "vttc"
    public static final int PAYLOAD_BOX_TYPE = 1885436268; // "payl"
    public static final int SETTINGS_BOX_TYPE = 1937011815; // "sttg"
    public final ParsableBuffer buffer = new ParsableBuffer();

    @Override
    public int getCueBehavior() {
        return TRACK_TYPE_TEXT;
    }

    @Override
    public void parse(byte[] bytes, int offset, int length, Decoder2.Options options, ValueConsumer<CacheKey> output) {
        // The limit is offset + length and reading starts at offset, so with offset 4 and length
        // 40 only bytes 4 to 43 are read.
        this.buffer.reset(bytes, length + offset);
        this.buffer.setPosition(offset);
        ArrayList<Cue> cues = new ArrayList<>();
        while (this.buffer.bytesLeft() > 0) {
            Preconditions3.check(this.buffer.bytesLeft() >= BOX_HEADER_SIZE, "Incomplete Mp4Webvtt Top Level box header found.");
            // The box size includes its 8-byte header, so a size of 20 leaves 12 body bytes to
            // parse or skip.
            int boxSize = this.buffer.readInt();
            if (this.buffer.readInt() == CUE_BOX_TYPE) {
                cues.add(parseVttCue(this.buffer, boxSize - BOX_HEADER_SIZE));
            } else {
                this.buffer.skipBytes(boxSize - BOX_HEADER_SIZE);
            }
        }
        // Both time fields get the same constant; the cue list is empty when no cue box was found.
        output.accept(new CacheKey(cues, -9223372036854775807L, -9223372036854775807L));
    }

    public static Cue parseVttCue(ParsableBuffer input, int remaining) {
        CharSequence text = null;
        Cue.Builder builder = null;
        while (remaining > 0) {
            Preconditions3.check(remaining >= BOX_HEADER_SIZE, "Incomplete vtt cue box header found.");
            int boxSize = input.readInt();
            int boxType = input.readInt();
            int payloadSize = boxSize - BOX_HEADER_SIZE;
            // The payload is decoded as UTF-8 in place and then skipped.
            String payload = StringOps2.fromUtf8Bytes(input.data, input.position, payloadSize);
            input.skipBytes(payloadSize);
            remaining = (remaining - BOX_HEADER_SIZE) - payloadSize;
            // If a box type repeats, the last one wins; other child types are read past and
            // ignored.
            if (boxType == SETTINGS_BOX_TYPE) {
                builder = CueParser.parseCueSettings(payload);
            } else if (boxType == PAYLOAD_BOX_TYPE) {
                text = CueParser.parseCueText(null, payload.trim(), Collections.emptyList());
            }
        }
        // A cue with no payload box gets empty text; without a settings box, a plain cue is made
        // from the text.
        if (text == null) {
            text = "";
        }
        if (builder != null) {
            builder.text = text;
            return builder.build();
        }
        return CueParser.createCue(text);
    }
}
