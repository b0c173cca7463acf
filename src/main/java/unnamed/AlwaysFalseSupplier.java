/*
 * Function0 singleton that returns false on every call; DingerRecordService uses it as the default
 * preferLocalDurationOnPause when that constructor argument is omitted.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class AlwaysFalseSupplier extends LambdaBase implements Function0 {
    public static final AlwaysFalseSupplier INSTANCE = new AlwaysFalseSupplier();

    public AlwaysFalseSupplier() {
        super(0);
    }

    @NotNull
    public final Boolean getFalse() {
        return false;
    }

    @Override
    public Object invoke() {
        return getFalse();
    }
}
