package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Bound reference to RealtimeNoteFragment.formatElapsedTime. The boxed argument is unboxed as a
 * long, so a non-Number throws.
 */
public final class ElapsedTimeFormatter extends FunctionReferenceImpl implements Function1 {
    public ElapsedTimeFormatter(Object obj) {
        super(1, obj, RealtimeNoteFragment.class, "formatElapsedTime", "formatElapsedTime(J)Ljava/lang/String;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        return formatElapsedTime(((Number) obj).longValue());
    }

    @NotNull
    public final String formatElapsedTime(long elapsed) {
        return ((RealtimeNoteFragment) receiver).formatElapsedTime(elapsed);
    }
}
