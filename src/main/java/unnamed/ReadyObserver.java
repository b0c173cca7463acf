/*
 * Observes the detail view model's cache and, on every emission for which retryCountChanged
 * reports true, asks the fragment to start following through handleFollowAction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReadyObserver extends LambdaBase implements Function1 {
   public final MinutesDetailViewModel $detailViewModel;
   public final MinutesTranscriptFragment $fragment;

   public ReadyObserver(MinutesDetailViewModel detailViewModel, MinutesTranscriptFragment fragment) {
      super(1);
      this.$detailViewModel = detailViewModel;
      this.$fragment = fragment;
   }

   public final void onReadyChanged(Integer integer) {
      // The emitted Integer is not read; retryCountChanged alone decides whether following is
      // attempted.
      if (this.$detailViewModel.retryCountChanged()) {
         this.$fragment.handleFollowAction();
      }
   }

   @Override
   public Object invoke(Object value) {
      this.onReadyChanged((Integer)value);
      return Unit.INSTANCE;
   }
}
