/*
 * Bridges the task store's status LiveData to the audio view model: whenever a status value
 * arrives, the detail view model's current detail, if set, is applied to the audio fragment's view
 * model.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nMinutesDetailAudioFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesDetailAudioFragment.kt\ncom/example/notes/saas/detail/audio/MinutesDetailAudioFragment$onViewCreated$7\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,126:1\n1#2:127\n*E\n")
public final class DraftSyncObserver extends LambdaBase implements Function1 {
   public final MinutesDetailViewModel detailViewModel;
   public final AudioFragment audioFragment;

   public DraftSyncObserver(MinutesDetailViewModel detailViewModel, AudioFragment audioFragment) {
      super(1);
      this.detailViewModel = detailViewModel;
      this.audioFragment = audioFragment;
   }

   @Override
   public Object invoke(Object value) {
      this.onDetailEvent((DetailUiState)value);
      return Unit.INSTANCE;
   }

   /**
    * The emitted status is only cast and otherwise ignored; only the detail held at call time
    * matters, and nothing happens while it is null.
    */
   public final void onDetailEvent(DetailUiState it) {
      DetailState current = this.detailViewModel.detail;
      if (current != null) {
         MinutesAudioViewModel vm = this.audioFragment.getViewModel();
         vm.applyDetail(current);
      }

   }
}
