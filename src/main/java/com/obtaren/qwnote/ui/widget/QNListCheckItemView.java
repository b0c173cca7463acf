/*
 * Makes a whole list row act as one check box. The trailing QNCheckBox is made non-clickable,
 * non-focusable and hidden from accessibility, so the row takes the clicks, toggles the box and
 * reports itself to accessibility services as a checked or unchecked check box. The box holds the
 * only checked state, and isChecked, setChecked and toggle all read or write it.
 */
package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.obtaren.qwnote.ui.ResourceIds;

public final class QNListCheckItemView extends QNListCustomItemView implements Checkable {

  @NonNull
  public final QNCheckBox checkBox;

  // Set once the check box is attached; until then enabled state is not forwarded to it.
  public boolean syncBoxEnabled;

  public QNListCheckItemView(@NonNull Context context) {
    this(context, null, 0);
  }

  public QNListCheckItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QNListCheckItemView(
          @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);

    checkBox = new QNCheckBox(context, null, 0, 6, null);
    checkBox.setClickable(false);
    checkBox.setFocusable(false);
    checkBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    // The whole item is clickable and focusable; clicks toggle the check box.
    setClickable(true);
    setFocusable(true);

    addBuiltInTrailingView(checkBox, new ViewGroup.LayoutParams(
            getResources().getDimensionPixelSize(ResourceIds.DimenIds.checkBoxSize),
            getResources().getDimensionPixelSize(ResourceIds.DimenIds.checkBoxSize)
    ));
    // Set only after the box is attached. setEnabled may run inside the parent constructor before
    // checkBox is assigned, and this field is still false then, so nothing is forwarded to the
    // box.
    syncBoxEnabled = true;

    TypedArray attributes = context.obtainStyledAttributes(
            attrs, ResourceIds.Constants.checkItemAttrs, defStyleAttr, 0
    );
    int checkedAttrId = ResourceIds.Constants.checkedAttr;
    // Unchecked when the attribute is absent.
    final boolean checked = attributes.getBoolean(checkedAttrId, false);
    setChecked(checked);
    attributes.recycle();
  }

  @NonNull
  public final QNCheckBox getCheckBox() {
    return checkBox;
  }

  public final void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
    checkBox.setOnCheckedChangeListener(listener);
  }

  @Override
  public boolean isChecked() {
    return checkBox.isChecked();
  }

  @Override
  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
    // Recomputes the row's drawable state after the box changes.
    refreshDrawableState();
  }

  @Override
  public void toggle() {
    // Flips the box's current state; checked becomes unchecked and the reverse.
    setChecked(!checkBox.isChecked());
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(@NonNull AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);

    AccessibilityNodeInfoCompat nodeInfo = AccessibilityNodeInfoCompat.wrap(info);
    // The box is hidden from accessibility, so the row itself describes a check box that carries
    // the box's state.
    nodeInfo.setClassName("android.widget.CheckBox");
    nodeInfo.setCheckable(true);
    nodeInfo.setChecked(checkBox.isChecked());
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (syncBoxEnabled) {
      checkBox.setEnabled(enabled);
    }
  }

  @Override
  public boolean performClick() {
    // A disabled row still runs the normal click handling but keeps its state; true is always
    // returned because the click is consumed.
    if (isEnabled()) {
      toggle();
    }
    super.performClick();
    return true;
  }
}
