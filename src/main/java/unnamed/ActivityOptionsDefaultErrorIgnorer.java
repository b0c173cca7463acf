/*
 * Singleton one-argument callback that drops whatever PickerError it receives and returns Unit;
 * the cast in invoke throws ClassCastException for any argument that is not a PickerError.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;

public final class ActivityOptionsDefaultErrorIgnorer extends LambdaBase implements Function1 {
    public static final ActivityOptionsDefaultErrorIgnorer INSTANCE = new ActivityOptionsDefaultErrorIgnorer();

    public ActivityOptionsDefaultErrorIgnorer() {
        super(1);
    }

    public final void ignoreError(@NonNull PickerError it) {
        // 默认忽略错误
    }

    @Override
    public final Object invoke(Object error) {
        ignoreError((PickerError) error);
        return Unit.INSTANCE;
    }
}
