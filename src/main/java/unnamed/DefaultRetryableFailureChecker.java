/*
 * Decides whether a create failure code may be retried by delegating to
 * AudioMemoCreateCoordinator's default rule. Companion.createWithDefaults uses it when bit 64 of
 * its mask is set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class DefaultRetryableFailureChecker extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final DefaultRetryableFailureChecker INSTANCE = new DefaultRetryableFailureChecker();

    public DefaultRetryableFailureChecker() {
        super(1);
    }

    @NonNull

    @Override
    public final Boolean invoke(@NonNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        return AudioMemoCreateCoordinator.Companion.defaultIsRetryableFailure(code);
    }

}
