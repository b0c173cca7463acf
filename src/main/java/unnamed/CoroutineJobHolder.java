/*
 * A node that is attached to a job and removes itself from that job when disposed. setJob must be
 * called before getJob, dispose or toString, because each of these reads the job through getJob.
 * It has no child list and always reports itself active.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Node bound to a job that removes itself from the job when disposed.
 */
public abstract class CoroutineJobHolder extends FailureCallback implements Disposable, ParentHandle {
    public Job2 job;

    public final void setJob(@NotNull Job2 job) {
        this.job = job;
    }

    @Nullable
    @Override
    public ChildRef getList() {
        return null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @NotNull
    public final Job2 getJob() {
        Job2 job = this.job;
        if (job != null) {
            return job;
        }
        // The intrinsic always throws, so throw null is never reached. It only satisfies the
        // compiler.
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    @Override
    public void dispose() {
        getJob().removeNode(this);
    }

    @Override
    @NotNull
    public String toString() {
        // Both addresses come from DebugUtils.hexAddress. This line also throws if the job was
        // never set.
        return getClass().getSimpleName() + "@" + DebugUtils.hexAddress(this) + "[job@" + DebugUtils.hexAddress(getJob()) + "]";
    }
}
