/*
 * Kotlin function reference bound to a MinutesDetailNotesFragment: invoke casts its argument to
 * MinutesNote, rejects null through checkNotNullParameter, forwards it to the receiver's
 * onTimestampClicked and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TimestampClickFunction extends FunctionReference implements Function1 {
      public TimestampClickFunction(Object receiver) {
         super(1, receiver, MinutesDetailNotesFragment.class, "onTimestampClicked", "onTimestampClicked(Lcom/obtaren/qwnote/saas/detail/note/MinutesDetailNote;)V", 0);
      }

      @Override
      public Object invoke(Object note) {
         // Any argument that is not a MinutesNote throws ClassCastException before the null check.
         this.invokeTimestampClick((MinutesNote)note);
         return Unit.INSTANCE;
      }

      public final void invokeTimestampClick(@NotNull MinutesNote p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((MinutesDetailNotesFragment)this.receiver).onTimestampClicked(p0);
      }
   }
