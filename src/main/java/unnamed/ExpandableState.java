/*
 * Tracks an expanded flag and an id hint for a view that implements Material's ExpandableWidget.
 * When the flag changes, it asks a parent CoordinatorLayout to recheck the views that depend on
 * that view. saveState and restoreState pass both values through a Bundle under fixed keys.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;

public final class ExpandableState {
  @NonNull
  public final View view;
  public boolean expanded = false;
  @androidx.annotation.IdRes
  public int expandedComponentIdHint = 0;

  public ExpandableState(com.google.android.material.expandable.ExpandableWidget expandable) {
    // The cast throws ClassCastException if the widget is not a View.
    view = (View) expandable;
  }

  public final void notifyDependents() {
    ViewParent parent = view.getParent();
    // Does nothing when the view has no parent or its parent is not a CoordinatorLayout.
    if (parent instanceof CoordinatorLayout) {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
      coordinatorLayout.dispatchDependentViewsChanged(view);
    }
  }

  @androidx.annotation.IdRes
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void restoreState(@NonNull Bundle state) {
    // Missing keys restore as collapsed with hint 0.
    expanded = state.getBoolean("expanded", false);
    expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);
    // Only an expanded restore notifies, so dependents are not told when a restore collapses the
    // view.
    if (expanded) {
      notifyDependents();
    }
  }

  @NonNull
  public Bundle saveState() {
    Bundle state = new Bundle();
    state.putBoolean("expanded", expanded);
    state.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return state;
  }

  /**
   * Returns true and notifies only on an actual change; setting the current value does neither.
   */
  public boolean setExpanded(boolean expanded) {
    if (this.expanded != expanded) {
      this.expanded = expanded;
      notifyDependents();
      return true;
    }
    return false;
  }

  public void setExpandedComponentIdHint(@androidx.annotation.IdRes int expandedComponentIdHint) {
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}
