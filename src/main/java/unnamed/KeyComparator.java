/*
 * Orders raw objects by casting both to SortEntry and deferring to SortEntry.ORDER; any other type
 * fails with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public KeyComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        SortEntry firstEntry = (SortEntry)first;
        SortEntry secondEntry = (SortEntry)second;
        return SortEntry.ORDER.compare(firstEntry, secondEntry);
    }

    public KeyComparator(int i) {
    }
}
