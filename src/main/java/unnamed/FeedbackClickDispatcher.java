/*
 * Two-argument bound function reference that passes a feedback target and a feedback value to the
 * receiver fragment's onFeedbackClicked, which may open the feedback sheet.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import androidx.annotation.NonNull;

public final class FeedbackClickDispatcher extends FunctionReference implements Function2 {
   public FeedbackClickDispatcher(Object receiver) {
      super(2, receiver, MinutesTranscriptFragment.class, "onFeedbackClicked", "onFeedbackClicked(Lcom/obtaren/qwnote/paas/detail/model/MinutesFeedbackTarget;Lcom/obtaren/qwnote/paas/detail/model/MinutesTranscriptFeedback;)V", 0);
   }

   @Override
   public Object invoke(Object target, Object feedback) {
      // Both casts throw ClassCastException on a wrong type; the adapter that holds this reference
      // must pass a FeedbackTarget first and a Feedback second.
      this.dispatchFeedbackClick((FeedbackTarget)target, (Feedback)feedback);
      return Unit.INSTANCE;
   }

   public final void dispatchFeedbackClick(@NonNull FeedbackTarget p0, @NonNull Feedback p1) {
      ((MinutesTranscriptFragment)this.receiver).onFeedbackClicked(p0, p1);
   }
}
