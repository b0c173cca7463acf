package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Locating paragraphs and the visible window of the transcript by playback time. */
public final class ParagraphHelper {
    /** Positions are compared in steps of this many milliseconds (a seek and its echo match). */
    public static final long TIME_KEY_STEP = 100L;

    private ParagraphHelper() {
    }

    public static long toTimeKey(long position) {
        return position / TIME_KEY_STEP;
    }

    /**
     * The paragraph whose span holds position. Unless exact is set, a position between paragraphs
     * falls to the last paragraph started before it.
     */
    public static MinutesParagraph findParagraph(List<MinutesParagraph> paragraphs, long position, boolean exact) {
        MinutesParagraph before = null;
        for (MinutesParagraph paragraph : paragraphs) {
            if (paragraph.startTime <= position && position <= paragraph.endTime) {
                return paragraph;
            }
            if (paragraph.startTime <= position) {
                before = paragraph;
            }
        }
        return exact ? null : before;
    }

    /** The window at position; anchorId, when given, names the paragraph to hold it. */
    public static VisibleWindow computeWindow(long position, ParagraphFilter filter, SearchFilter search, String anchorId) {
        MinutesParagraph paragraph = null;
        if (anchorId != null) {
            for (MinutesParagraph candidate : filter.paragraphs) {
                if (anchorId.equals(candidate.id)) {
                    paragraph = candidate;
                    break;
                }
            }
        }
        if (paragraph == null) {
            paragraph = filter.find(position);
        }
        return search.windowAt(paragraph, position);
    }

    // Bit 8 of mask leaves anchorId out.
    public static VisibleWindow computeWindow$default(long position, ParagraphFilter filter, SearchFilter search, String anchorId, int mask, Object ignored) {
        return computeWindow(position, filter, search, (mask & 8) != 0 ? null : anchorId);
    }

    public static ReaderState.Content withWindow(ReaderState.Content content, VisibleWindow window) {
        return content.copy(content.chapters, content.paragraphs, window.highlight, window.focus, window.scroll, content.loadingMore);
    }

    /** The chapters in order of their start time. */
    public static List<MeetingBriefItem> normalizeChapters(List<MeetingBriefItem> chapters) {
        List<MeetingBriefItem> sorted = new ArrayList<>(chapters);
        Collections.sort(sorted, new Comparator<MeetingBriefItem>() {
            @Override
            public int compare(MeetingBriefItem a, MeetingBriefItem b) {
                return Long.compare(a.startTime, b.startTime);
            }
        });
        return sorted;
    }
}
