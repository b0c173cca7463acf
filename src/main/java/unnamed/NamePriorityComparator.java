/*
 * Orders named items by an integer score from scoreOf, lowest first, with an empty or null name
 * scoring 0.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Comparator;
import androidx.annotation.NonNull;

public abstract class NamePriorityComparator
        implements Comparator<NamedItem> {
    public abstract int scoreOf(@NonNull String name);

    @Override
    public int compare(NamedItem lhs, NamedItem rhs) {
        // A null item compares equal to anything.
        if ((lhs == null) || (rhs == null)) {
            return 0;
        }
        int scoreLhs = TextUtils.isEmpty(lhs.getName()) ? 0 : scoreOf(lhs.getName());
        int scoreRhs = TextUtils.isEmpty(rhs.getName()) ? 0 : scoreOf(rhs.getName());
        // Negative when lhs scores lower, so lower scores sort first.
        return scoreLhs - scoreRhs;
    }
}
