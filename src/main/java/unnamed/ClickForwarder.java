/*
 * Click listener that answers any click by calling performClick on the one target view it holds.
 */
package unnamed;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
  public final View target;

  public ClickForwarder(View target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    target.performClick();
  }
}
