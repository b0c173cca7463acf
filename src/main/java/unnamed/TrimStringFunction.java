/*
 * A single shared function object whose super call records it as a reference to trim. invoke casts
 * its argument to String and rejects null through checkNotNullParameter. It then returns
 * StringOps.trim of the argument, converted to a String.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class TrimStringFunction extends FunctionReferenceImpl implements Function1 {
    public static final TrimStringFunction INSTANCE = new TrimStringFunction();

    public TrimStringFunction() {
        super(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);
    }

    // 辅助方法：去除前后空格
    @Override
    public Object invoke(Object p0) {
        return invoke((String) p0);
    }

    @NotNull
    public final String invoke(@NotNull String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return StringOps.trim(p0).toString();
    }
}
