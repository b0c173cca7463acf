/*
 * Function that takes a z1.b entry and returns u0.n applied to that entry's field a.
 */
package unnamed;

import com.google.common.collect.u0;
import com.google.common.collect.z1;

import java.util.function.Function;

public final class EntryKeyFunction implements Function {
    public EntryKeyFunction() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object entry) {
        return u0.n(((z1.b) entry).a);
    }

    public EntryKeyFunction(int i) {
    }
}
