package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

/**
 * constraintlayout-core's Helper under other names: add a widget, update the constraints, remove all ids.
 */
public interface PlaybackListener {
   void handleFailure(ConstraintWidget failure);

   void handleResult(ConstraintWidgetContainer result);

   void reset();
}
