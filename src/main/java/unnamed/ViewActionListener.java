/*
 * Listener that receives the View when it is attached and detached.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewActionListener extends ViewListener {
  void onViewAttached(@NonNull View view);

  void onViewDetached(@NonNull View view);
}
