/*
 * Two-argument callback given to updateNickname: on success it rebinds the adapter rows for the
 * returned start times and shows a success toast, otherwise it shows a danger toast.
 */
package unnamed;

import android.content.Context;
import com.obtaren.qwnote.app.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.annotation.NonNull;

public final class StartTimesCallback extends LambdaBase implements Function2 {
   public final MinutesTranscriptFragment this$0;

   public StartTimesCallback(MinutesTranscriptFragment fragment) {
      super(2);
      this.this$0 = fragment;
   }

   public final void onStartTimesUpdated(boolean success, @NonNull List<Long> updatedStartTimes) {
      Context ctx = this.this$0.getContext();
      // getContext is null once the fragment is detached, so a result arriving after that updates
      // nothing and shows no toast.
      if (ctx != null) {
         if (success) {
            // Rows are rebound by the start times the update reports, which can cover more than
            // the clicked paragraph when the name is applied for all users.
            this.this$0.getChapterAdapter().rebindParagraphs(updatedStartTimes);
            ToastUtils.showResourceWithDefaults(ctx, R.string.Gi0, 0, Severity.SUCCESS, 0, 16, (Object)null);
         } else {
            ToastUtils.showResourceWithDefaults(ctx, R.string.Fi0, 0, Severity.DANGER, 0, 16, (Object)null);
         }
      }
   }

   @Override
   public Object invoke(Object success, Object updatedStartTimes) {
      this.onStartTimesUpdated((Boolean)success, (List)updatedStartTimes);
      return Unit.INSTANCE;
   }
}
