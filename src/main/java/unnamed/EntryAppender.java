/*
 * Writes each remaining entry of the iterator as "key : value", converting both sides with
 * EntryFormat.toText. format.separator goes between entries but not before the first or after the
 * last, and an empty iterator appends nothing. Every element must be a Map.Entry, or the cast
 * throws ClassCastException.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class EntryAppender {
    public static final Appendable appendEntries(Appendable appendable, Iterator iterator, EntryFormat format, String text) throws IOException {
        if (iterator.hasNext()) {
            Map.Entry first = (Map.Entry) iterator.next();
            appendable.append(EntryFormat.toText(first.getKey()));
            appendable.append(" : ");
            appendable.append(EntryFormat.toText(first.getValue()));
            while (iterator.hasNext()) {
                appendable.append(format.separator);
                Map.Entry next = (Map.Entry) iterator.next();
                appendable.append(EntryFormat.toText(next.getKey()));
                appendable.append(" : ");
                appendable.append(EntryFormat.toText(next.getValue()));
            }
        }
        return appendable;
    }
}
