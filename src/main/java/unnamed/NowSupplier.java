/*
 * Supplies the current wall-clock time in milliseconds; MockMinutesDetailGateway uses the shared
 * INSTANCE when it is given no clock.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class NowSupplier extends Lambda<Long> implements Function0<Long> {
    public static final NowSupplier INSTANCE = new NowSupplier();

    public NowSupplier() {
        super(0);
    }

    @Override
    @NotNull
    public final Long invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
