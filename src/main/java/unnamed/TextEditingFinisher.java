/*
 * Adapts RealtimeNoteFragment.finishTextEditing to a two-argument Kotlin function that the note
 * adapter calls with the view whose window token hides the keyboard and the view that takes focus.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TextEditingFinisher extends FunctionReferenceImpl implements Function2 {
    public TextEditingFinisher(Object receiver) {
        super(2, receiver, RealtimeNoteFragment.class, "finishTextEditing", "finishTextEditing(Landroid/view/View;Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object view, Object focusView) {
        finishTextEditing((View) view, (View) focusView);
        // Function2 must return an object, so the Unit singleton stands for the void result.
        return Unit.INSTANCE;
    }

    public final void finishTextEditing(@NotNull View view, @NotNull View focusView) {
        // A null view or focus view throws here, before the fragment is called.
        Intrinsics.checkNotNullParameter(view, "p0");
        Intrinsics.checkNotNullParameter(focusView, "p1");
        ((RealtimeNoteFragment) this.receiver).finishTextEditing(view, focusView);
    }
}
