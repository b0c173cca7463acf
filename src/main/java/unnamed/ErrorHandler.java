/*
 * Kotlin function type from Throwable to Unit; concrete subclasses must implement both invoke and
 * onError.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.annotation.Nullable;

public abstract class ErrorHandler implements Function1<Throwable, Unit> {
    /**
     * 处理错误
     * @param error 错误对象
     */
    public abstract void onError(@Nullable Throwable error);
}
