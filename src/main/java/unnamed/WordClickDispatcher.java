/*
 * Bound one-argument function reference that casts a clicked TimedWord and passes it to the
 * ParagraphViewModel receiver's onWordSelected; the fragment's adapter factory builds it around
 * the fragment's view model.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import androidx.annotation.NonNull;

public final class WordClickDispatcher extends FunctionReference implements Function1 {
   public WordClickDispatcher(Object receiver) {
      super(1, receiver, ParagraphViewModel.class, "onWordClicked", "onWordClicked(Lcom/obtaren/qwnote/paas/detail/model/MinutesWord;)V", 0);
   }

   @Override
   public Object invoke(Object word) {
      this.dispatchWordClick((TimedWord)word);
      return Unit.INSTANCE;
   }

   public final void dispatchWordClick(@NonNull TimedWord p0) {
      ((ParagraphViewModel)this.receiver).onWordSelected(p0);
   }
}
