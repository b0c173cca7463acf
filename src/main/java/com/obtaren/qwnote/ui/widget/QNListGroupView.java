package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;
import com.obtaren.qwnote.ui.ResourceIds;

/**
 * 简洁风格的列表分组组件。
 *
 * 该组件提供了一个列表容器，并可通过重载#addView传递子视图来构建一个Section样式的分组内容。
 * 分组整体带有圆角，组件会自动在分组内部的不同内容之间添加分割线，并在添加或移除内容时重新生成分割线；分割线使用普通视图绘制。
 * 分割线的高度和颜色可通过相关属性进行自定义。
 */
public final class QNListGroupView extends CardView {

  /**
   * Companion giving access to the divider tag.
   */
  public static final class GroupViewCompanion {
    public GroupViewCompanion() {
    }

    /**
     * Tag usage for divider view.
     */
    @NonNull
    public final Object getDividerTag() {
      return QNListGroupView.getDividerTag();
    }
  }

  /**
   * Companion instance for static fields and methods.
   */
  @NonNull
  public static final GroupViewCompanion companion;

  @Deprecated
  public static final int dividerSpacing = 2;

  /**
   * Tag usage for divider view.
   */
  @NonNull
  public static final Object dividerTag;

  /**
   * The style attributes set to this view.
   */
  @NonNull
  public final TypedArray attributes;

  /**
   * The height of divider in pixels.
   */
  public final int dividerHeight;
  /**
   * The color of divider.
   */
  public final int dividerColor;
  /**
   * Set while the constructor adds the content layout to the card.
   */
  public boolean initializing;
  /**
   * The internal placeholder and container layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * 构造方法。
   */
  public QNListGroupView(@NonNull Context context) {
    this(context, null, 0);
  }

  /**
   * 构造方法。
   */
  public QNListGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * 实现方法。
   */
  public QNListGroupView(
          @NonNull Context context, @Nullable AttributeSet defStyleRes, int defStyleAttr
  ) {
    super(context, defStyleRes, defStyleAttr);

    TypedArray attributes = context.obtainStyledAttributes(
            defStyleRes, ResourceIds.Constants.groupViewAttrs, defStyleAttr, 0
    );
    this.attributes = attributes;

    int dividerHeightAttrId = ResourceIds.Constants.dividerHeightAttr;
    int defaultDividerHeightId = ResourceIds.DimenIds.defaultDividerHeight;
    dividerHeight = attributes.getDimensionPixelSize(
            dividerHeightAttrId, getResources().getDimensionPixelSize(defaultDividerHeightId)
    );

    int dividerColorAttrId = ResourceIds.Constants.dividerColorAttr;
    int groupDividerColorId = ResourceIds.Ids.groupDividerColor;
    // An explicit attribute wins; otherwise the theme's group divider color is used.
    dividerColor = attributes.getColor(dividerColorAttrId, ContextCompat.getColor(context, groupDividerColorId));

    // Mark as initializing, so #addView() adds the content layout to the card itself.
    initializing = true;
    int radiusAttrId = ResourceIds.Constants.radiusAttr;
    int defaultRadiusId = ResourceIds.DimenIds.defaultRadius;
    setRadius(attributes.getDimension(radiusAttrId, getResources().getDimension(defaultRadiusId)));
    setCardElevation(0f);
    setCardBackgroundColor(ContextCompat.getColor(context, ResourceIds.Ids.cardBackgroundColor));
    setPreventCornerOverlap(true);
    setUseCompatPadding(false);
    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    this.contentLayout = linearLayout;
    // With initializing set, this call reaches the card itself; with it cleared, contentLayout
    // would be routed into itself.
    addView(contentLayout, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ));
    // From here on every addView overload, and every child inflated from XML, funnels into
    // addView(View, int, LayoutParams) and lands in contentLayout.
    initializing = false;

    attributes.recycle();
  }

  /**
   * Overrides and handles initializing flag to ensuring only children inserted from user as items of the group.
   */
  @Override
  public void addView(@NonNull View child, int index, @Nullable ViewGroup.LayoutParams params) {
    if (initializing) {
      // During initialization, the content layout itself is added to the card.
      super.addView(child, index, params);
    } else {
      // A divider goes between every two items.
      int itemCount = getItemCount();
      // This is an item index, not a child index: negative or too large values append. With 3
      // items, an index of 10 or -1 gives 3.
      final int insertPosition = index < 0 ? itemCount : Math.min(Math.max(index, 0), itemCount);
      // Items sit at even child positions and dividers at odd ones, so item 3 is child 6.
      final int dividerPosition = insertPosition * 2;
      if (insertPosition > 0) {
        contentLayout.addView(createDivider(), dividerPosition - 1);
      }
      // Params are converted so every item fills the group width.
      contentLayout.addView(child, dividerPosition, toLinearLayoutParams(params));

      if (insertPosition < getItemCount() - 1) {
        contentLayout.addView(createDivider(), dividerPosition + 1);
      }
      // The rebuild restores strict item, divider, item alternation whatever the inserts above
      // left behind.
      refreshDividers();
    }
  }

  /**
   * Update and refresh all dividers in this group.
   */
  public final void refreshDividers() {
    // Removes all existing divider views.
    for (int index = contentLayout.getChildCount() - 1; index >= 0; index--) {
      // Walks backwards so that removals do not shift children not yet visited.
      View childView = contentLayout.getChildAt(index);
      // An identity check against the shared tag; only views made by createDivider carry it.
      if (childView.getTag() == QNListGroupView.getDividerTag()) {
        contentLayout.removeViewAt(index);
      }
    }

    // Add new divider views for all children.
    for (int index = 1; index < contentLayout.getChildCount(); index += 2) {
      // Each insert shifts the rest right, so stepping by 2 lands between the next pair: A,B,C
      // becomes A,d,B,d,C. The bound is rechecked every pass, so no trailing divider appears, and
      // 0 or 1 items get none.
      contentLayout.addView(createDivider(), index);
    }
  }

  /**
   * Converts the given params to linear layout params that match the parent's width.
   */
  public final LinearLayout.LayoutParams toLinearLayoutParams(ViewGroup.LayoutParams params) {
    LinearLayout.LayoutParams newParams;
    // Margins from MarginLayoutParams are kept; in every branch the width is then forced to
    // MATCH_PARENT.
    if (params instanceof ViewGroup.MarginLayoutParams) {
      newParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
    } else if (params == null) {
      // Null params give full width and content height.
      newParams = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
      );
    } else {
      newParams = new LinearLayout.LayoutParams(params);
    }
    newParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    return newParams;
  }

  /**
   * Creating a divider view.
   */
  private View createDivider() {
    View dividerView = new View(this.getContext());
    dividerView.setTag(QNListGroupView.companion.getDividerTag());
    dividerView.setBackgroundColor(this.dividerColor);
    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
    // Dividers are inset by dividerMargin on both sides, so they do not reach the card edges.
    dividerParams.setMarginStart(dividerView.getResources().getDimensionPixelSize(ResourceIds.DimenIds.dividerMargin));
    dividerParams.setMarginEnd(dividerView.getResources().getDimensionPixelSize(ResourceIds.DimenIds.dividerMargin));
    dividerView.setLayoutParams(dividerParams);
    return dividerView;
  }

  static {
    companion = new GroupViewCompanion();
    dividerTag = new Object();
  }

  public static Object getDividerTag() {
    return dividerTag;
  }

  /**
   * Counts the children of the content layout that are not dividers.
   */
  public final int getItemCount() {
    int itemCount = 0;
    int childCount = contentLayout.getChildCount();
    for (int index = 0; index < childCount; index++) {
      // Counts by tag, so the result is the number of items rather than child views.
      if (contentLayout.getChildAt(index).getTag() != QNListGroupView.getDividerTag()) {
        itemCount++;
      }
    }

    return itemCount;
  }

  /**
   * Removes all items from this group.
   */
  @Override
  public void removeAllViews() {
    if (initializing) {
      super.removeAllViews();
    } else {
      // Clears items and dividers but keeps contentLayout in the card; during initialization the
      // card itself is emptied instead.
      contentLayout.removeAllViews();
    }
  }

  /**
   * Removes an item from this group and refreshes the dividers.
   */
  @Override
  public void removeView(@NonNull View view) {
    ViewParent viewParent = view.getParent();
    // Only items trigger a divider rebuild; any other view goes to the card's own removeView.
    if (viewParent == contentLayout) {
      contentLayout.removeView(view);
      refreshDividers();
    } else {
      super.removeView(view);
    }
  }

}
