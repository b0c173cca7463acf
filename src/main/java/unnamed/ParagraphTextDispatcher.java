/*
 * Five-argument bound function reference that routes a paragraph text change to insertText on a
 * TranscriptEditPresenter. MinutesTranscriptFragment builds it around the view model's edit
 * presenter and hands it to the transcript adapter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.FunctionReference;
import androidx.annotation.NonNull;

public final class ParagraphTextDispatcher extends FunctionReference implements Function5 {
   public ParagraphTextDispatcher(Object receiver) {
      super(5, receiver, TranscriptEditPresenter.class, "onParagraphTextChanged", "onParagraphTextChanged(JLjava/lang/CharSequence;III)V", 0);
   }

   @Override
   public Object invoke(Object paragraphId, Object text, Object start, Object before, Object count) {
      // The arguments arrive boxed: the paragraph id is unboxed as a long and the three positions
      // as ints, in the order insertText takes them; a null or non-numeric argument throws.
      this.dispatchParagraphTextChange(((Number)paragraphId).longValue(), (CharSequence)text, ((Number)start).intValue(), ((Number)before).intValue(), ((Number)count).intValue());
      return Unit.INSTANCE;
   }

   public final void dispatchParagraphTextChange(long p0, @NonNull CharSequence p1, int p2, int p3, int p4) {
      ((TranscriptEditPresenter)this.receiver).insertText(p0, p1, p2, p3, p4);
   }
}
