/*
 * Adapts RealtimeNoteFragment.createTextNote to a one-argument Kotlin function so the note adapter
 * can submit a draft without holding the fragment.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TextNoteCreator extends FunctionReferenceImpl implements Function1 {
    public TextNoteCreator(Object receiver) {
        super(1, receiver, RealtimeNoteFragment.class, "createTextNote", "createTextNote(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object text) {
        createTextNote((String) text);
        return Unit.INSTANCE;
    }

    public final void createTextNote(@NotNull String text) {
        // A null text throws here; blank text passes and is ignored by the fragment after
        // trimming.
        Intrinsics.checkNotNullParameter(text, "p0");
        ((RealtimeNoteFragment) this.receiver).createTextNote(text);
    }
}
