package unnamed;

import kotlin.Unit;
import androidx.annotation.Nullable;

/**
 * Implementations of onFailure must accept a null throwable.
 */
public abstract class FailureCallback extends BaseCallback implements BuilderAction<Throwable, Unit> {
    /**
     * Handles the given throwable, which may be null.
     */
    public abstract void onFailure(@Nullable Throwable throwable);
}
