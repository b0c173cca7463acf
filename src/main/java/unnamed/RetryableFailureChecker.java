/*
 * Decides whether a create failure code may be retried by delegating to
 * AudioMemoCreateCoordinator's default rule. The default two-argument service constructor passes
 * it as the service's retry rule.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class RetryableFailureChecker extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final RetryableFailureChecker INSTANCE = new RetryableFailureChecker();

    public RetryableFailureChecker() {
        super(1);
    }

    @NonNull

    @Override
    public final Boolean invoke(@NonNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        return AudioMemoCreateCoordinator.Companion.defaultIsRetryableFailure(code);
    }

}
