/*
 * Iterable over the pieces that the stored Splitter produces from the stored input, split anew for
 * every iterator; toString lists the pieces in brackets.
 */
package unnamed;

import com.google.common.base.Splitter;

import java.io.IOException;
import java.util.Iterator;

public final class SplittingIterable implements Iterable {
    public final Splitter splitter;
    public final CharSequence input;

    public SplittingIterable(Splitter splitter, CharSequence charSequence) {
        this.splitter = splitter;
        this.input = charSequence;
    }

    @Override
    public final Iterator iterator() {
        // Nothing is cached, so a mutable CharSequence changed between calls yields the new
        // pieces.
        return splitter.split(input).iterator();
    }

    /**
     * A comma splitter over a,b gives [a, b], and an iterator with no pieces gives [].
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        Iterator it = iterator();
        try {
            if (it.hasNext()) {
                Object next = it.next();
                ((Appendable) sb).append(String.valueOf(next));
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) ", ");
                    Object next2 = it.next();
                    ((Appendable) sb).append(String.valueOf(next2));
                }
            }
            sb.append(']');
            return sb.toString();
        } catch (IOException e) {
            throw new AssertionError((Exception) e);
        }
    }
}
