/*
 * Shared singleton callback that takes a PickerError, ignores it and returns Unit; invoke casts
 * its argument first, so anything other than a PickerError fails with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;

public final class ActivityDefaultErrorIgnorer extends LambdaBase implements Function1 {
    public static final ActivityDefaultErrorIgnorer INSTANCE = new ActivityDefaultErrorIgnorer();

    public ActivityDefaultErrorIgnorer() {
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
