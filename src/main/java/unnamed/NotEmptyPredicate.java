/*
 * Predicate that is true for a string of at least one character. deleteAudioMemos applies it after
 * trimming, so blank ids drop out. The Object overload casts its argument to String for callers
 * using the untyped Function1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;

public final class NotEmptyPredicate extends FunctionReferenceImpl implements Function1 {
    public static final NotEmptyPredicate INSTANCE = new NotEmptyPredicate();

    public NotEmptyPredicate() {
        super(1, StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);
    }

    @NonNull
    public final Boolean invoke(@NonNull String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.length() > 0;
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((String) p0);
    }
}
