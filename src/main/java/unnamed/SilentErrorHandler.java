/*
 * Coroutine job that returns false from childCancelled, so a child's failure does not cancel this
 * job or its other children.
 */
package unnamed;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SilentErrorHandler extends kotlinx.coroutines.JobImpl {
    public SilentErrorHandler(@Nullable Job coroutineJob) {
        super(coroutineJob);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable throwable) {
        return false;
    }
}
