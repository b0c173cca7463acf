/*
 * Wraps LocalDays.currentLocalDay() as a no-argument Function0, so code such as DailyCheckIn can
 * take its day source as a replaceable function; INSTANCE is the shared copy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

/**
 * 对 currentLocalDay 的函数引用，作为默认的当前日期提供者
 */
public final class CurrentDayFunction extends FunctionReferenceImpl implements Function0 {

    public static final CurrentDayFunction INSTANCE = new CurrentDayFunction();

    public CurrentDayFunction() {
        super(0, LocalDays.class, "currentLocalDay", "currentLocalDay()I",
        1);
    }

    @Override
    @NotNull
    public final Integer invoke() {
        return LocalDays.currentLocalDay();
    }
}
