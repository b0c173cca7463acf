/*
 * Treats each unbroken run of GroupListItem children as a group, with any other child acting as a
 * group boundary. Unless divider drawing is turned off, each onDraw shows item dividers according
 * to dividerFlags and dividerMode. When the corner-style flag is on, each draw also gives every
 * visible item a corner mode from its position in its group. GONE items are skipped, so the first
 * or last visible item of a run counts as its edge. enableShowCorner is read both by the corner
 * computation and by applyCornerShowing, which the constructor posts to run later.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.FeatureFlags5;
import com.obtaren.qwnote.app.R;

public class DtGroupListView extends LinearLayoutCompat {
    public static final int CORNER_NONE = 0;
    public static final int CORNER_ENABLED = 1;
    public static final int CORNER_ALL = 2;

    // Bit 1: divider before the first item, bit 2: dividers between items, bit 4: divider after the last item.
    public int dividerFlags;
    /**
     * 0 gives a fixed end margin only, and 1 makes the left margin follow the item's size
     * listener; applyDividerMargin reads it.
     */
    public int dividerMode;
    public float dividerMargin;
    public boolean enableShowCorner = false;
    public boolean enableDrawDivider = true;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DividerFlags {
    }

    /**
     * @param context The context
     */
    public DtGroupListView(Context context) {
        this(context, null);
    }

    /**
     * @param context The context
     * @param attrs   The attrs
     */
    public DtGroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.dt_attrs_g);
        dividerFlags = ta.getInt(R.styleable.dt_attrs_g_dt_glv_dividerFlags, 0);
        dividerMode = ta.getInt(R.styleable.dt_attrs_g_dt_glv_dividerMode, 0);
        dividerMargin = ta.getDimension(R.styleable.dt_attrs_g_dt_glv_dividerMargin, 0);
        enableShowCorner = ta.getBoolean(R.styleable.dt_attrs_g_dt_enableShowCorner, false);
        ta.recycle();
        // Without this a layout that has no background skips onDraw, where all divider and corner
        // work happens.
        setWillNotDraw(false);
        if (FeatureFlags5.getInstance().isCornerStyleEnabled()) {
            // Posted so the corner state is applied after this constructor returns, once XML
            // children have been added.
            post(new Runnable() {
                @Override
                public void run() {
                    refreshCornerShowing(DtGroupListView.this);
                }
            });
        }
    }

    public static void refreshCornerShowing(DtGroupListView dtGroupListView) {
        dtGroupListView.applyCornerShowing();
    }

    /**
     * For each item that is not GONE, it may show the end divider, per shouldShowDivider, and
     * shows the begin divider when the item starts a group and bit 1 is set. Both dividers are
     * reset to hidden first only when isViewFixApplicable reports true.
     */
    public void applyDividers() {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child instanceof GroupListItem) {
                GroupListItem groupItem = (GroupListItem) child;
                if (FeatureFlags5.getInstance().isViewFixApplicable(this)) {
                    hideDividers(groupItem);
                }
                if (groupItem.getItemVisibility() == View.GONE) {
                    continue;
                }
                if (shouldShowDivider(i)) {
                    showDivider(groupItem, false);
                }
                if (isGroupStart(i) && (dividerFlags & 1) != 0) {
                    showDivider(groupItem, true);
                }
            }
        }
    }

    /**
     * Searches only within the current group, because the first non-item child stops the scan. It
     * returns -1 when no earlier visible item exists; for children [header, GONE item, item],
     * index 2 gives -1.
     */
    public final int findPreviousVisibleIndex(int index) {
        for (int i = index - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (!(child instanceof GroupListItem)) {
                break;
            }
            GroupListItem item = ((GroupListItem) child);
            if (item.getItemVisibility() != View.GONE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The same bounded scan, forwards: true only if a visible item follows before the next
     * non-item child or the end.
     */
    public final boolean hasVisibleNextItem(int index) {
        for (int i = index + 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof GroupListItem)) {
                break;
            }
            GroupListItem item = ((GroupListItem) child);
            if (item.getItemVisibility() != View.GONE) {
                return true;
            }
        }
        return false;
    }

    public final void hideDividers(GroupListItem item) {
        final View beginDivider = item.getBeginDivider();
        final View endDivider = item.getEndDivider();
        setDividerVisible(beginDivider, false);
        setDividerVisible(endDivider, false);
    }

    /**
     * getChildAt returns null outside the child range, so index 0 always counts as a group start
     * and the last index as a group end.
     */
    public final boolean isGroupStart(int index) {
        return !(getChildAt(index - 1) instanceof GroupListItem);
    }

    public final boolean isGroupEnd(int index) {
        return !(getChildAt(index + 1) instanceof GroupListItem);
    }

    // Corner modes: 0 none, 1 first item, 2 last item, 3 single item, 4 middle item.
    public final void updateGroupCorner(Canvas canvas, int i) {
        int cornerMode;
        int cornerIndex = findPreviousVisibleIndex(i);
        if (findPreviousVisibleIndex(i) >= 0 == false) {
            return;
        }
        GroupListItem item = (GroupListItem) getChildAt(cornerIndex);
        if (FeatureFlags5.getInstance().isCornerStyleEnabled()) {
            if (item.getCornerModeInGroup() == 1) {
                cornerMode = enableShowCorner ? 3 : 0;
            } else {
                cornerMode = item.getCornerModeInGroup() == 4
                        ? (enableShowCorner ? 2 : 0)
                        : 0;
            }
            item.updateCornerMode(enableShowCorner, cornerMode);
        }
    }

    /**
     * Provisional mode: 1 for the first visible item of its group and 4 for the rest;
     * updateGroupCorner later corrects the group's last item.
     */
    public final void updateItemCorner(Canvas canvas, int i) {
        int cornerMode;
        GroupListItem item = (GroupListItem) getChildAt(i);
        int previousVisibleIndex = findPreviousVisibleIndex(i);
        boolean hasPrevious = previousVisibleIndex >= 0;
        boolean isFirstInGroup = i == 0 || hasPrevious == false;
        if (FeatureFlags5.getInstance().isCornerStyleEnabled()) {
            if (isFirstInGroup) {
                cornerMode = enableShowCorner ? 1 : 0;
            } else {
                cornerMode = enableShowCorner ? 4 : 0;
            }
            item.updateCornerMode(enableShowCorner, cornerMode);
        }
    }

    /**
     * Items and boundaries are visited in order, and the final call with childCount closes the
     * last group.
     */
    public final void updateCorners(Canvas canvas) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            if (!(view instanceof GroupListItem)) {
                updateGroupCorner(canvas, i);
            } else if (((GroupListItem) view).getItemVisibility() != View.GONE) {
                updateItemCorner(canvas, i);
            }
        }
        updateGroupCorner(canvas, childCount);
    }

    /**
     * Finds each visible item's mode in one pass, without the provisional step. A group of three
     * visible items gets 1, 4 and 2, a group with one visible item gets 3, and with
     * enableShowCorner false every item gets 0.
     */
    public final void updateAllCorners(Canvas canvas) {
        int childCount = getChildCount();
        int cornerMode = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (!(child instanceof GroupListItem)) {
                continue;
            }
            GroupListItem item = (GroupListItem) child;
            if (item.getItemVisibility() == View.GONE) {
                continue;
            }
            boolean firstItemInGroup;
            boolean lastItemInGroup;
            int cornerIndex = findPreviousVisibleIndex(i);
            firstItemInGroup = (i == 0) || cornerIndex < 0;
            lastItemInGroup = (i == childCount - 1) || !hasVisibleNextItem(i);
            if (firstItemInGroup && lastItemInGroup) {
                cornerMode = enableShowCorner ? 3 : 0;
            } else if (firstItemInGroup) {
                cornerMode = enableShowCorner ? 1 : 0;
            } else if (lastItemInGroup) {
                cornerMode = enableShowCorner ? 2 : 0;
            } else {
                cornerMode = enableShowCorner ? 4 : 0;
            }
            item.updateCornerMode(enableShowCorner, cornerMode);
        }
    }

    /**
     * Passes enableShowCorner to the setDividerVisible of every GroupListItem child.
     */
    public final void applyCornerShowing() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof GroupListItem) {
                ((GroupListItem) child).setDividerVisible(enableShowCorner);
            }
        }
    }

    /**
     * Mode 0 sets left margin 0 and right margin dividerMargin at once. Mode 1 registers a
     * listener that sets the left margin to each value the item reports and the right margin to
     * dividerMargin. Null dividers are skipped.
     */
    public final void applyDividerMargin(final GroupListItem item, final View divider) {
        if (divider == null) {
            return;
        }
        if (dividerMode == 0) {
            final ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) divider.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = (int) dividerMargin;
            divider.setLayoutParams(lp);
        } else if (dividerMode == 1) {
            final ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) divider.getLayoutParams();
            GroupListItem.FloatListener floatListener
                    = new GroupListItem.FloatListener() {
                @Override
                public void onValueChanged(float value) {
                    lp.leftMargin = (int) value;
                    lp.rightMargin = (int) dividerMargin;
                    divider.setLayoutParams(lp);
                }
            };
            item.addSizeListener(floatListener);
        } else if (dividerMode == 2) {
            final ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) divider.getLayoutParams();
            GroupListItem.FloatListener floatListener
                    = new GroupListItem.FloatListener() {
                @Override
                public void onValueChanged(float value) {
                    lp.leftMargin = (int) value;
                    lp.rightMargin = (int) dividerMargin;
                    divider.setLayoutParams(lp);
                }
            };
            item.removeSizeListener(floatListener);
        }
    }

    public final void setDividerVisible(View divider, boolean visible) {
        if (divider != null) {
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void showDivider(GroupListItem groupItem, boolean beginDivider) {
        if (beginDivider) {
            setDividerVisible(groupItem.getBeginDivider(), true);
            applyDividerMargin(groupItem, groupItem.getBeginDivider());
        } else {
            setDividerVisible(groupItem.getEndDivider(), true);
            applyDividerMargin(groupItem, groupItem.getEndDivider());
        }
    }

    /**
     * Decides the end divider: at a group end bit 4 decides, and elsewhere bit 2 shows it only if
     * a visible item follows in the group. With flags 6, each inner item followed by a visible one
     * and the last child of the run get an end divider.
     */
    public final boolean shouldShowDivider(int i) {
        if (isGroupEnd(i)) {
            return (dividerFlags & 4) != 0;
        } else if ((dividerFlags & 2) != 0) {
            return hasVisibleNextItem(i);
        }
        return false;
    }

    public boolean getEnableShowCorner() {
        return enableShowCorner;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Dividers and corners are refreshed on every draw, after super.onDraw has drawn the
        // children.
        super.onDraw(canvas);
        if (enableDrawDivider) {
            applyDividers();
        }
        if (FeatureFlags5.getInstance().isCornerStyleEnabled()) {
            updateAllCorners(canvas);
        }
    }

    /**
     * Set whether the {@link DtGroupListView} should draw dividers.
     *
     * @param enable Specify whether to draw {@link DtGroupListView#enableDrawDivider}.
     */
    public void setEnableDrawDivider(boolean enable) {
        // Takes effect on the next onDraw, because no redraw is requested here.
        this.enableDrawDivider = enable;
    }

    /**
     * Set whether the {@link DtGroupListView} should draw corner.
     *
     * @param enable Specify whether to draw {@link DtGroupListView#enableShowCorner}.
     */
    public void setEnableShowCorner(boolean enable) {
        // Ignored while the corner-style flag is off; on a real change it updates the items and
        // requests a layout.
        if (FeatureFlags5.getInstance().isCornerStyleEnabled() == false) {
            return;
        }
        if (enableShowCorner != enable) {
            enableShowCorner = enable;
            applyCornerShowing();
            requestLayout();
        }
    }

}
