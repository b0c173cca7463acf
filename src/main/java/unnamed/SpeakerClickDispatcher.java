/*
 * Bound one-argument function reference that casts a clicked MinutesParagraph and forwards it to
 * the receiver fragment's onSpeakerClicked, which loads speaker details for the edit dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import androidx.annotation.NonNull;

public final class SpeakerClickDispatcher extends FunctionReference implements Function1 {
   public SpeakerClickDispatcher(Object receiver) {
      super(1, receiver, MinutesTranscriptFragment.class, "onSpeakerClicked", "onSpeakerClicked(Lcom/obtaren/qwnote/paas/detail/model/MinutesParagraph;)V", 0);
   }

   @Override
   public Object invoke(Object paragraph) {
      // A wrong argument type throws ClassCastException before the fragment is reached.
      this.dispatchSpeakerClick((MinutesParagraph)paragraph);
      return Unit.INSTANCE;
   }

   public final void dispatchSpeakerClick(@NonNull MinutesParagraph p0) {
      ((MinutesTranscriptFragment)this.receiver).onSpeakerClicked(p0);
   }
}
