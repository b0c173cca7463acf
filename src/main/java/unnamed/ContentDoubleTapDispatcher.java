/*
 * Two-argument bound function reference that forwards a paragraph and an int to the receiver
 * fragment's onContentDoubleTap, returning Unit to the generic caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import androidx.annotation.NonNull;

public final class ContentDoubleTapDispatcher extends FunctionReference implements Function2 {
   public ContentDoubleTapDispatcher(Object receiver) {
      super(2, receiver, MinutesTranscriptFragment.class, "onContentDoubleTap", "onContentDoubleTap(Lcom/obtaren/qwnote/paas/detail/model/MinutesParagraph;I)V", 0);
   }

   @Override
   public Object invoke(Object paragraph, Object words) {
      // The second argument is accepted as any Number and narrowed with intValue, so a wider value
      // is truncated and a null throws.
      this.dispatchContentDoubleTap((MinutesParagraph)paragraph, ((Number)words).intValue());
      return Unit.INSTANCE;
   }

   public final void dispatchContentDoubleTap(@NonNull MinutesParagraph p0, int p1) {
      ((MinutesTranscriptFragment)this.receiver).onContentDoubleTap(p0, p1);
   }
}
