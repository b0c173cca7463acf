/*
 * Adapts RealtimeNoteFragment.commitExistingTextNote to a two-argument Kotlin function for the
 * note adapter. The untyped invoke casts its arguments to a mark and a string, and the typed
 * invoke boxes the fragment's boolean result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ExistingNoteCommitter extends FunctionReferenceImpl implements Function2 {
    public ExistingNoteCommitter(Object receiver) {
        super(2, receiver, RealtimeNoteFragment.class, "commitExistingTextNote", "commitExistingTextNote(Lcom/obtaren/qwnote/paas/record/RealtimeMinutesMark;Ljava/lang/String;)Z", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return invoke((RealtimeMinutesMark) p1, (String) p2);
    }

    @NotNull
    public final Boolean invoke(@NotNull RealtimeMinutesMark realtimeMinutesMark, @NotNull String text) {
        // A null mark or text throws here, before the fragment is reached.
        Intrinsics.checkNotNullParameter(realtimeMinutesMark, "p0");
        Intrinsics.checkNotNullParameter(text, "p1");
        return Boolean.valueOf(((RealtimeNoteFragment) this.receiver).commitExistingTextNote(realtimeMinutesMark, text));
    }
}
