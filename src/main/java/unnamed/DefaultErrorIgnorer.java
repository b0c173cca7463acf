/*
 * Singleton PickerError handler that does nothing and returns Unit; CameraImagePicker's mask-based
 * constructors put it in place of onError when that argument is left at its default.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;

public final class DefaultErrorIgnorer extends LambdaBase implements Function1 {
    public static final DefaultErrorIgnorer INSTANCE = new DefaultErrorIgnorer();

    public DefaultErrorIgnorer() {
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
