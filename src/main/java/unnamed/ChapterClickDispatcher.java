/*
 * Bound function reference of arity one that turns a generic one-argument callback into a call on
 * a MinutesTranscriptFragment: invoke casts its argument and forwards it to onChapterClicked, then
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import androidx.annotation.NonNull;

public final class ChapterClickDispatcher extends FunctionReference implements Function1 {
   public ChapterClickDispatcher(Object receiver) {
      super(1, receiver, MinutesTranscriptFragment.class, "onChapterClicked", "onChapterClicked(Lcom/obtaren/qwnote/paas/detail/model/MinutesChapter;)V", 0);
   }

   @Override
   public Object invoke(Object chapter) {
      // The cast throws ClassCastException if the caller passes anything other than a
      // MeetingBriefItem.
      this.dispatchChapterClick((MeetingBriefItem)chapter);
      return Unit.INSTANCE;
   }

   public final void dispatchChapterClick(@NonNull MeetingBriefItem p0) {
      ((MinutesTranscriptFragment)this.receiver).onChapterClicked(p0);
   }
}
