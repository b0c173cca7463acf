/*
 * A single shared function object that tests a String for non-emptiness. The super call records it
 * as a reference to isNotEmpty. invoke returns true for any string whose length is above zero, so
 * "" gives false while " " gives true.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class NotEmptyStringPredicate extends FunctionReferenceImpl implements Function1 {
    public static final NotEmptyStringPredicate INSTANCE = new NotEmptyStringPredicate();

    public NotEmptyStringPredicate() {
        super(1, StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((String) p0);
    }

    @NotNull
    public final Boolean invoke(@NotNull String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.length() > 0;
    }
}
