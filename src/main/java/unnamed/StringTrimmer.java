/*
 * Trims leading and trailing whitespace from a string with Kotlin's trim. deleteAudioMemos maps
 * each requested id through it before dropping empty ones, so " a " and "a" count as one id; the
 * Object overload casts to String first.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;

public final class StringTrimmer extends FunctionReferenceImpl implements Function1 {
    public static final StringTrimmer INSTANCE = new StringTrimmer();

    public StringTrimmer() {
        super(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);
    }

    @NonNull
    public final String invoke(@NonNull String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        return StringsKt.trim((CharSequence) p0).toString();
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((String) p0);
    }
}
