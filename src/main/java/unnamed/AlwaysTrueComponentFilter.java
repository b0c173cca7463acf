/*
 * A Predicate that accepts everything: test casts its argument to ComponentName, then returns true
 * whatever the component is.
 */
package unnamed;

import android.content.ComponentName;

public final class AlwaysTrueComponentFilter implements java.util.function.Predicate {

    public AlwaysTrueComponentFilter() {
    }

    public AlwaysTrueComponentFilter(int unused) {
    }

    @Override
    public final boolean test(Object obj) {
        ComponentName cn = (ComponentName) obj;
        return true;
    }
}
