package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Finds the paragraph that a playback position falls in. Translated marks that the paragraphs
 * are shown as their translation.
 */
public final class ParagraphFilter {
    public final List<MinutesParagraph> paragraphs;
    public final boolean translated;

    public ParagraphFilter(List<MinutesParagraph> paragraphs, boolean translated) {
        this.paragraphs = paragraphs;
        this.translated = translated;
    }

    // Bit 2 of mask leaves translated off.
    public ParagraphFilter(List<MinutesParagraph> paragraphs, boolean translated, int mask, DefaultConstructorMarker marker) {
        this(paragraphs, (mask & 2) != 0 ? false : translated);
    }

    /** The paragraph holding position, else the last one starting before it, else null. */
    public MinutesParagraph find(long position) {
        return ParagraphHelper.findParagraph(paragraphs, position, false);
    }
}
