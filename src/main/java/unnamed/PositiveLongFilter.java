/*
 * Accepts a long only when it is greater than zero. savePendingSyncFids passes the shared INSTANCE
 * to a sequence filter, and the Object overload unboxes any Number before applying the same test.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class PositiveLongFilter extends Lambda implements Function1 {
    public static final PositiveLongFilter INSTANCE = new PositiveLongFilter(1);

    public PositiveLongFilter() {
        super(1);
    }

    @NotNull
    public final Boolean invoke(long p0) {
        return Boolean.valueOf(p0 > 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        return invoke(((Number) p1).longValue());
    }

    public PositiveLongFilter(int arity) {
        super(arity);
    }
}
