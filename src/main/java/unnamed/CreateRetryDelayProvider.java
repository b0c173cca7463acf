/*
 * Maps a create retry attempt number to a delay in milliseconds by asking
 * AudioMemoCreateCoordinator's default schedule. The default two-argument service constructor
 * passes it as the create retry delay.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class CreateRetryDelayProvider extends Lambda implements Function1 {
    public static final CreateRetryDelayProvider INSTANCE = new CreateRetryDelayProvider();

    public CreateRetryDelayProvider() {
        super(1);
    }

    @NonNull

    public final Long invoke(int attempt) {
        return AudioMemoCreateCoordinator.Companion.defaultRetryDelayMs(attempt);
    }

    @Override
    public Object invoke(Object attempt) {
        return invoke(((Number) attempt).intValue());
    }

}
