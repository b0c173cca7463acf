package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.MinutesParagraphModel;

import java.util.List;
import java.util.TreeMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A paragraph's translation as a page delivers it: start, text, timed words and marks, and the
 * paragraph's id, end, speaker and source model. MinutesParagraph reads the text, words and marks
 * as translatedText, translatedWords and translatedMarks.
 */
public final class ParagraphView {
    public final long startTime;
    public final String translatedText;
    public final TreeMap<Long, TimedWord> translatedWords;
    public final List<ParagraphMark> translatedMarks;
    public final String paragraphId;
    public final long endTime;
    public final String speakerName;
    public final MinutesParagraphModel model;

    public ParagraphView(long startTime, String text, TreeMap<Long, TimedWord> words, List<ParagraphMark> marks,
            String paragraphId, long endTime, String speakerName, MinutesParagraphModel model) {
        this.startTime = startTime;
        this.translatedText = text;
        this.translatedWords = words;
        this.translatedMarks = marks;
        this.paragraphId = paragraphId;
        this.endTime = endTime;
        this.speakerName = speakerName;
        this.model = model;
    }

    /** Kotlin's default-arguments form: bits 16..128 leave id, end, speaker and model at null, 0, null, null. */
    public ParagraphView(long startTime, String text, TreeMap<Long, TimedWord> words, List<ParagraphMark> marks,
            String paragraphId, long endTime, String speakerName, MinutesParagraphModel model, int mask, DefaultConstructorMarker marker) {
        this(startTime, text, words, marks, (mask & 16) != 0 ? null : paragraphId, (mask & 32) != 0 ? 0L : endTime,
                (mask & 64) != 0 ? null : speakerName, (mask & 128) != 0 ? null : model);
    }
}
