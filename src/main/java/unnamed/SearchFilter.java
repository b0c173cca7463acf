package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Finds words in the paragraphs' timed words (the translated ones when translated is set) and
 * builds the window around them.
 */
public final class SearchFilter {
    public final List<MinutesParagraph> paragraphs;
    public final boolean translated;

    public SearchFilter(List<MinutesParagraph> paragraphs, boolean translated) {
        this.paragraphs = paragraphs;
        this.translated = translated;
    }

    // Bit 2 of mask leaves translated off.
    public SearchFilter(List<MinutesParagraph> paragraphs, boolean translated, int mask, DefaultConstructorMarker marker) {
        this(paragraphs, (mask & 2) != 0 ? false : translated);
    }

    public TreeMap<Long, TimedWord> wordsOf(MinutesParagraph paragraph) {
        return translated ? paragraph.translatedWords : paragraph.words;
    }

    /** The window at position inside paragraph: the last word started by then, and those before it. */
    public VisibleWindow windowAt(MinutesParagraph paragraph, long position) {
        if (paragraph == null) {
            return new VisibleWindow(null, null, new LinkedHashSet<>());
        }
        Set<String> spoken = new LinkedHashSet<>();
        String current = null;
        TreeMap<Long, TimedWord> words = wordsOf(paragraph);
        if (words != null) {
            for (TimedWord word : words.headMap(position, true).values()) {
                spoken.add(word.wordId);
                current = word.wordId;
            }
        }
        return new VisibleWindow(current, paragraph.id, spoken);
    }

    /** The window after playback has ended: the last paragraph, through its last word. */
    public VisibleWindow endWindow() {
        if (paragraphs.isEmpty()) {
            return new VisibleWindow(null, null, new LinkedHashSet<>());
        }
        return windowAt(paragraphs.get(paragraphs.size() - 1), Long.MAX_VALUE);
    }

    /** The window with word as the current word, in the paragraph that holds it. */
    public VisibleWindow windowFor(TimedWord word) {
        for (MinutesParagraph paragraph : paragraphs) {
            TreeMap<Long, TimedWord> words = wordsOf(paragraph);
            if (words == null) {
                continue;
            }
            for (Map.Entry<Long, TimedWord> entry : words.entrySet()) {
                if (entry.getValue().wordId.equals(word.wordId)) {
                    return windowAt(paragraph, entry.getKey());
                }
            }
        }
        return new VisibleWindow(null, null, new LinkedHashSet<>());
    }
}
