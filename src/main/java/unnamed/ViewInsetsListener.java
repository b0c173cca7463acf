/*
 * Forwards each window-insets dispatch to a TabletUtil helper, passing it two stored views, a
 * stored int, and the incoming view and insets, then returns the same insets object it received.
 */
package unnamed;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewInsetsListener implements OnApplyWindowInsetsListener {
   public final View firstView;
   public final View secondView;
   public final int value;

   public ViewInsetsListener(View firstView, View secondView, int value) {
      this.firstView = firstView;
      this.secondView = secondView;
      this.value = value;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      TabletUtil.applyViewInsets$lambda$2(this.firstView, this.secondView, this.value, view, insets);
      return insets;
   }
}
