/*
 * Wraps VoiceSelectionViewModel.selectVoice as a two-argument function bound to one view model, so
 * code that takes a Function2 can report a pick.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SelectVoiceReference extends FunctionReference implements Function2 {
    public SelectVoiceReference(Object receiver) {
        super(2, receiver, VoiceSelectionViewModel.class, "selectVoice", "selectVoice(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Both arguments are cast to String, so a non-String throws ClassCastException and a null
        // is rejected in selectVoice; the result is always Unit.
        selectVoice((String) first, (String) second);
        return Unit.INSTANCE;
    }

    public final void selectVoice(@NotNull String p0, @NotNull String p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((VoiceSelectionViewModel) this.receiver).selectVoice(p0, p1);
    }
}
