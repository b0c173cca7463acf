/*
 * Retry delay function that ignores the attempt number and answers 30000 ms from both overloads,
 * so every retry waits 30 seconds. Companion.createWithDefaults uses it when bit 32 of its mask is
 * set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class DefaultRetryDelayProvider extends Lambda implements Function1 {
    public static final DefaultRetryDelayProvider INSTANCE = new DefaultRetryDelayProvider();

    public DefaultRetryDelayProvider() {
        super(1);
    }

    @NonNull

    public final Long invoke(/* unused */ int attempt) {
        return 30000L;
    }

    @Override
    public Object invoke(Object attempt) {
        ((Number) attempt).intValue();
        return 30000L;
    }

}
