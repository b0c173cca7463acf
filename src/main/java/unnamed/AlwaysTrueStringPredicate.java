/*
 * Function1 singleton that answers true for every non-null String, rejecting null first;
 * DingerRecordService uses it as the default queryStatusAfterOperation predicate.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AlwaysTrueStringPredicate extends LambdaBase implements Function1 {
    public static final AlwaysTrueStringPredicate INSTANCE = new AlwaysTrueStringPredicate();

    public AlwaysTrueStringPredicate() {
        super(1);
    }

    @NotNull
    public final Boolean evaluate(@NotNull String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument fails this cast with ClassCastException before evaluate runs.
        return evaluate((String) p1);
    }
}
