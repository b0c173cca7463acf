/*
 * Wraps a PopupWindow as a no-argument Kotlin function reference: invoking it calls dismiss on the
 * stored receiver and returns Unit.
 */
package unnamed;

import android.widget.PopupWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DismissAction extends FunctionReferenceImpl implements Function0 {
   public DismissAction(Object receiver) {
      super(0, receiver, PopupWindow.class, "dismiss", "dismiss()V", 0);
   }

   public final void dismiss() {
      ((PopupWindow)this.receiver).dismiss();
   }

   @Override
   public Object invoke() {
      this.dismiss();
      return Unit.INSTANCE;
   }
}
