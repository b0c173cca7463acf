/*
 * Adds a QNSwitcher as the built-in trailing view of a list row and exposes its checked state and
 * its listener through pass-through methods. Callers read and change the switch through the row.
 */
package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class QNListSwitcherItemView extends QNListCustomItemView {

  // The switcher view in this item.
  @NonNull
  public final QNSwitcher switcher;

  public QNListSwitcherItemView(@NonNull Context context) {
    this(context, null, 0);
  }

  public QNListSwitcherItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QNListSwitcherItemView(
          @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);

    switcher = new QNSwitcher(context);
    // No layout params are given here, while the check item sizes its box from a dimension
    // resource.
    this.addBuiltInTrailingView(this.switcher, null);
  }

  @NonNull
  public final QNSwitcher getSwitcher() {
    return switcher;
  }

  public final void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
    switcher.setOnCheckedChangeListener(listener);
  }

  public final boolean isChecked() {
    return switcher.isChecked();
  }

  /**
   * The argument is the checked state of the switch, not its enabled state.
   */
  public final void setChecked(boolean enabled) {
    switcher.setChecked(enabled);
  }

}
