/*
 * Builds a list row whose trailing end shows an optional single-line action text followed by an
 * icon, with the whole row as the click target. The constructor reads the icon size, drawable,
 * tint and margin and the initial text from styled attributes, falling back to resource defaults.
 * It then builds both trailing views and hands them to the parent class's trailing-view methods.
 * setItemActionText afterwards keeps the text view's visibility in step with its content.
 */
package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.obtaren.qwnote.ui.icon.QNIconView;

import androidx.core.content.ContextCompat;
import com.obtaren.qwnote.ui.ResourceIds;

/**
 * 行内文本动作按钮Section的组件。
 *
 * 该组件提供了一个尾部行内文本动作按钮SectionItem，通过#setItemActionText可设置动作按钮上显示的文本
 * 并可通过监听#setOnClickListener来进行点击后的动作响应。
 */
public final class QNListActionItemView extends QNListCustomItemView {
  // Default text size in this view.
  @Deprecated
  public static final float defaultTextSize = 14f;

  // Companion object of QNListActionItemView.
  @NonNull
  public static final ActionItemViewCompanion companion = new ActionItemViewCompanion();

  // The style attributes set to this view.
  @NonNull
  public final TypedArray attributes;

  // Calculated icon size of built-in trailing icon view.
  public final int iconSize;

  // Icon res for in-line action icon view.
  public final int iconResId;

  // Icon color for in-line action icon view.
  @Nullable
  public final ColorStateList iconColor;

  // Icon margin start of built-in trailing icon view.
  public final int iconMarginStart;

  // Trailing text view, hidden while its text is empty.
  @NonNull
  public final TextView actionText;

  // Trailing action icon, ignored by accessibility services.
  @NonNull
  public final QNIconView actionIcon;

  public QNListActionItemView(@NonNull Context context) {
    this(context, null, 0);
  }

  public QNListActionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QNListActionItemView(
          @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);

    // Values come from the XML attrs first, then from the theme style named by defStyleAttr; no
    // default style resource is given.
    TypedArray attributes = context.obtainStyledAttributes(
            attrs, ResourceIds.Constants.actionItemAttrs, defStyleAttr, 0
    );
    this.attributes = attributes;

    int iconSizeAttrId = ResourceIds.Constants.iconSizeAttr;
    int defaultIconSizeId = ResourceIds.DimenIds.defaultIconSize;
    // The attribute value in pixels, or else the default dimension resource converted to pixels;
    // it is used as both width and height of the icon below.
    iconSize = attributes.getDimensionPixelSize(iconSizeAttrId, getResources().getDimensionPixelSize(defaultIconSizeId));

    int iconResAttrId = ResourceIds.Constants.iconResAttr;
    int defaultIconResId = ResourceIds.DrawableIds.defaultIconRes;
    iconResId = attributes.getResourceId(iconResAttrId, defaultIconResId);

    int iconColorAttrId = ResourceIds.Constants.iconColorAttr;
    // Null when the attribute is unset, which leaves the icon's own tint untouched (see the null
    // check below).
    iconColor = attributes.getColorStateList(iconColorAttrId);

    int iconMarginAttrId = ResourceIds.Constants.iconMarginAttr;
    int defaultIconMarginId = ResourceIds.DimenIds.defaultIconMargin;
    iconMarginStart = attributes.getDimensionPixelSize(iconMarginAttrId, getResources().getDimensionPixelSize(defaultIconMarginId));

    actionText = new TextView(context);
    // Zero width with weight 1 lets the text take the leftover row width, so long text is cut with
    // an ellipsis at its end.
    actionText.setLayoutParams(
            // Trailing text view expands to occupy all available width.
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    );
    actionText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    // The size is in dp, so it does not follow the user's font scale.
    actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, QNListActionItemView.defaultTextSize);
    actionText.setTextColor(ContextCompat.getColor(context, ResourceIds.Ids.textColor));
    actionText.setPaddingRelative(
            actionText.getResources().getDimensionPixelSize(ResourceIds.DimenIds.textStartPadding),
            actionText.getPaddingTop(), actionText.getPaddingEnd(), actionText.getPaddingBottom()
    );
    actionText.setSingleLine(true);
    actionText.setEllipsize(TextUtils.TruncateAt.END);
    // Starts hidden and becomes visible only once non-empty text is set.
    actionText.setVisibility(View.GONE);

    actionIcon = new QNIconView(context);
    actionIcon.setIconResource(iconResId);
    actionIcon.setIconSize(iconSize);
    ColorStateList colorStateList = this.iconColor;
    if (colorStateList != null) {
      actionIcon.setIconColor(colorStateList);
    }
    actionIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    // The whole item is clickable and focusable.
    setClickable(true);
    setFocusable(true);

    addTrailingView(actionText);
    // The icon is a square of iconSize pixels with iconMarginStart before it; the text view is
    // added before the icon.
    LinearLayout.LayoutParams trailingParams = new LinearLayout.LayoutParams(iconSize, iconSize);
    trailingParams.setMarginStart(iconMarginStart);
    addBuiltInTrailingView(actionIcon, trailingParams);

    // Applies the initial text attribute; when it is absent getText returns null and the text
    // stays hidden.
    setItemActionText(attributes.getText(ResourceIds.Constants.textAttr));

    // Recycled only after every attribute has been read, since a recycled TypedArray must not be
    // read again.
    attributes.recycle();
  }

  /**
   * Updates the text for trailing action button.
   */
  public final void setItemActionText(@Nullable CharSequence text) {
    actionText.setText(text);
    // Null and empty text both hide the view: "" gives GONE and "Edit" gives VISIBLE, so an empty
    // label takes no room in the row.
    actionText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
  }

  /**
   * Updates the text for trailing action button.
   */
  public final void setItemActionText(@StringRes int textResId) {
    // Resolves the string resource through the view's context, then follows the same visibility
    // rule.
    this.setItemActionText(getContext().getText(textResId));
  }

  /**
   * Holds no members; it is the object behind the static companion field.
   */
  public static final class ActionItemViewCompanion {
    public ActionItemViewCompanion() {
    }
  }
}
