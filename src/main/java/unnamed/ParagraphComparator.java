/*
 * A raw comparator that casts both arguments to MinutesParagraph and orders them by ascending
 * startTime.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders paragraphs by their start time
public final class ParagraphComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
       return ComparisonsKt.compareValues(((MinutesParagraph) a).startTime, ((MinutesParagraph) b).startTime);
    }
}
