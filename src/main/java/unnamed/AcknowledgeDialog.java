package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class AcknowledgeDialog {
   @ye8
   public static final AcknowledgeDialog INSTANCE = new AcknowledgeDialog(0);

   public AcknowledgeDialog() {
   }

   @ye8
   public final ActionDialog buildDialog(@ye8 Context context, @ye8 zj4<? super Boolean, rqc> onAcknowledged) {
      bn5.p(context, "context");
      bn5.p(onAcknowledged, "onAcknowledged");
      // Mutable holder so the check box listener can update the flag read by the button listener
      v9a.a doNotShowAgain = new v9a.a();
      ActionDialog.Builder builder = ActionDialog.companion.newBuilder(context);
      builder.setTitleRes(Ids2.string.acknowledge_dialog_title);
      builder.setMessageRes(Ids2.string.acknowledge_dialog_message);
      // Box starts unchecked, so confirming without touching it reports false.
      ActionDialog.Builder.setCheckBoxRes$default(builder, Ids2.string.acknowledge_dialog_do_not_show_again, false, (CompoundButton compoundButton, boolean isChecked) -> {
         doNotShowAgain.a = isChecked;
      }, 2, null);
      builder.setPositiveButtonResource(Ids2.string.acknowledge_dialog_confirm, (DialogInterface dialog, int which) -> {
         onAcknowledged.e(doNotShowAgain.a);
      });
      // Not cancelable, so back or outside taps cannot dismiss it without going through the
      // confirm button.
      builder.cancelable = false;
      return builder.show();
   }

   public AcknowledgeDialog(int i) {
   }
}
