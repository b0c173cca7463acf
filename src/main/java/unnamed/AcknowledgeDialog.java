/*
 * Builds and shows a confirmation dialog whose single button reports back, through onAcknowledged,
 * whether the user ticked the do-not-show-again check box.
 */
package unnamed;

import android.content.Context;
import com.obtaren.qwnote.app.R;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.jetbrains.annotations.NotNull;

public final class AcknowledgeDialog {
   @NotNull
   public static final AcknowledgeDialog INSTANCE = new AcknowledgeDialog(0);

   public AcknowledgeDialog() {
   }

   @NotNull
   public final QNAlertDialog buildDialog(@NotNull Context context, @NotNull Function1<? super Boolean, Unit> onAcknowledged) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(onAcknowledged, "onAcknowledged");
      // Mutable holder so the check box listener can update the flag read by the button listener
      Ref.BooleanRef doNotShowAgain = new Ref.BooleanRef();
      QNAlertDialog.Builder builder = QNAlertDialog.createBuilder(context);
      builder.setTitleRes(R.string.acknowledge_dialog_title);
      builder.setMessageRes(R.string.acknowledge_dialog_message);
      builder.setCheckBoxRes(R.string.acknowledge_dialog_do_not_show_again, false, (CompoundButton compoundButton, boolean isChecked) -> {
         doNotShowAgain.element = isChecked;
      });
      // The flag is read when the button is pressed, not when the dialog is built, so the latest
      // check box state is what gets passed on.
      builder.setPositiveButtonResource(R.string.acknowledge_dialog_confirm, (DialogInterface dialog, int which) -> {
         onAcknowledged.invoke(doNotShowAgain.element);
      });
      // Cancel is turned off so that the confirm button is the path that calls onAcknowledged.
      builder.setCancelable(false);
      return builder.show();
   }

   public AcknowledgeDialog(int i) {
   }
}
