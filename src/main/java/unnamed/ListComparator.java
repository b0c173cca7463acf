/*
 * Comparator over lists that hands both arguments to IntegerUtils.INSTANCE.compareLists.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ListComparator implements Comparator {
    public ListComparator() {}

    @Override
    public final int compare(Object list, Object other) {
        // Both arguments are cast to List, so a non-List argument throws ClassCastException.
        return IntegerUtils.INSTANCE.compareLists((List) list, (List) other);
    }

    public ListComparator(int i) {}
}
