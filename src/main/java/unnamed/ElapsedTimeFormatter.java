/*
 * Adapts RealtimeNoteFragment.formatElapsedTime to a one-argument Kotlin function that the note
 * adapter can call without knowing the fragment.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

public final class ElapsedTimeFormatter extends FunctionReferenceImpl implements Function1 {
    public ElapsedTimeFormatter(Object receiver) {
        super(1, receiver, RealtimeNoteFragment.class, "formatElapsedTime", "formatElapsedTime(J)Ljava/lang/String;", 0);
    }

    @Override
    public Object invoke(Object elapsed) {
        // Any Number is accepted and narrowed to long, so an Integer works too; a non-Number
        // argument throws ClassCastException.
        return formatElapsedTime(((Number) elapsed).longValue());
    }

    @NotNull
    public final String formatElapsedTime(long elapsed) {
        return ((RealtimeNoteFragment) receiver).formatElapsedTime(elapsed);
    }
}
