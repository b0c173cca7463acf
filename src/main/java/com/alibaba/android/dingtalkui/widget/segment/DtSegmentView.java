/*
 * Shows a row of two to five text segments, one SegmentItemView per string, with one of them
 * selected at a time. setItems checks the count and calls buildItems, which clears the children
 * and the disabled set, then adds a left item, middle items and a right item, with the first
 * selected. A click on an item goes through handleItemClick to selectItem. selectItem either
 * reports a disabled item, or notifies the select listener and moves the selected state from
 * checkedIndex to the new index. setEnabled dims the whole row and passes the flag to each
 * existing child.
 */
package com.alibaba.android.dingtalkui.widget.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkui.widget.base.AbstractLinearLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ListUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ResourceIds;
import unnamed.SegmentItemView;

/**
 * 分段信息控件
 */
public class DtSegmentView extends AbstractLinearLayout {
    public static final String TAG = "SegmentView";
    /**
     * Inclusive bounds checked by setItems: a list of 2 to 5 strings is built, while a list of 1
     * or 6 is logged and not built.
     */
    public static final int MIN_ITEM_COUNT = 2;
    public static final int MAX_ITEM_COUNT = 5;
    /**
     * Read from a dimension resource in each constructor before initAttrs runs, because initAttrs
     * applies it as the minimum height.
     */
    public final int minHeight;
    /**
     * Last list passed to setItems; it is assigned before the size check, so it can hold a list
     * whose children were never built.
     */
    public List<String> items;
    /**
     * Indexes that refuse selection; null until setItemDisabled first runs, and set back to null
     * by every rebuild.
     */
    public Set<Integer> disabledPositions;
    /**
     * Index of the child currently shown as selected; buildItems resets it to 0.
     */
    public int checkedIndex = 0;
    public OnSelectListener selectListener = null;
    public OnDisabledItemClickListener disabledItemClickListener = null;

    public DtSegmentView(Context context) {
        super(context);
        // minHeight must be assigned before initAttrs, which reads it.
        minHeight = getResources().getDimensionPixelOffset(ResourceIds.dimen.segmentMinHeight);
        initAttrs(null);
    }

    public DtSegmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        minHeight = getResources().getDimensionPixelOffset(ResourceIds.dimen.segmentMinHeight);
        initAttrs(attrs);
    }

    public DtSegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minHeight = getResources().getDimensionPixelOffset(ResourceIds.dimen.segmentMinHeight);
        initAttrs(attrs);
    }

    /**
     * Shared constructor step that applies the minimum height and then reads the enabled flag from
     * XML; attrs is null for the code-only constructor.
     */
    public final void initAttrs(AttributeSet attrs) {
        setMinimumHeight(minHeight);
        readAttributes(attrs);
    }

    /**
     * 创建单个子项View
     *
     * @param position   位置
     * @param text       文本
     * @param itemType   子项类型：0 左侧，1 中间，2 右侧
     * @param isSelected 是否选择
     * @return 创建的View
     */
    public final SegmentItemView createItemView(final int position, final String text, final int itemType, boolean isSelected) {
        // Zero width with weight 1 gives each item an equal share of the row width, e.g. three
        // items each take a third.
        final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        itemLayoutParams.weight = 1;

        SegmentItemView view = new SegmentItemView(getContext(), itemType);
        view.setLayoutParams(itemLayoutParams);
        view.setMaxLines(1);
        view.setSelected(isSelected);
        view.setText(text);
        // position is captured per item, so each click selects the index that item was built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleItemClick(DtSegmentView.this, position);
            }
        });
        return view;
    }

    /**
     * 读取XML中定义的属性
     *
     * @param attrs A collection of attributes, as found associated with a tag
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.styleable.segmentView);
        // When the attribute is absent or attrs is null, the default of true is used.
        boolean enabled = ta.getBoolean(ResourceIds.styleable.segmentViewEnabled, true);
        ta.recycle();

        // At construction there are no children yet, so this call mainly sets the alpha.
        setEnabled(enabled);
    }

    /**
     * 选择指定元素
     *
     * @param index 要选中的元素索引
     */
    public void setChecked(int index) {
        if (items == null) {
            return;
        }

        // The child count check also guards the getChildAt calls in selectItem, since items can be
        // set without children being built.
        if (0 <= index && index < items.size() && index < getChildCount()) {
            selectItem(index);
        }
    }

    public final void selectItem(int index) {
        // A disabled index only fires the disabled-item listener; selection and checkedIndex stay
        // unchanged.
        if (disabledPositions != null && disabledPositions.contains(index)) {
            if (null != disabledItemClickListener) {
                disabledItemClickListener.onDisabledItemClick(index);
            }
            return;
        }
        // The listener gets the old and new index before the views change, and it is called even
        // when index equals checkedIndex, e.g. tapping the selected item at 2 calls
        // onSelectChanged(2, 2).
        if (null != selectListener) {
            selectListener.onSelectChanged(checkedIndex, index);
        }

        ((SegmentItemView) getChildAt(checkedIndex)).setSelected(false);
        ((SegmentItemView) getChildAt(index)).setSelected(true);
        // Updated last, so the next call unselects this child.
        checkedIndex = index;
    }

    /**
     * 设置某个元素不可选择或恢复可选择状态。
     *
     * @param index    要管理的元素索引
     * @param disabled true表示禁用，false表示恢复可用
     */
    public void setItemDisabled(int index, boolean disabled) {
        if (null == items) {
            return;
        }
        if (0 <= index && index < items.size()) {
            // The set is created on first use and dropped by buildItems, so disabling must be done
            // again after each setItems; disabling the checked index leaves it shown as selected,
            // and only later selections of it are refused.
            if (null == disabledPositions) {
                disabledPositions = new HashSet<Integer>();
            }
            if (disabled) {
                disabledPositions.add(index);
            } else {
                disabledPositions.remove(index);
            }
            ((SegmentItemView) getChildAt(index)).setDisabled(disabled);
        }
    }

    /**
     * 获取当前选中项索引
     *
     * @return checkedIndex
     */
    public int getChecked() {
        return checkedIndex;
    }

    public final void buildItems() {
        // Reads the list once; removeAllViews and the reset of disabledPositions happen even when
        // it is null, leaving an empty row.
        final List<String> data = this.items;
        removeAllViews();
        disabledPositions = null;

        if (data == null) {
            return;
        }

        // Each new child copies the current enabled state, because setEnabled only reaches
        // children that already exist when it is called.
        final boolean enabled = isEnabled();

        // 重建后第一项为选中项
        checkedIndex = 0;

        // left item
        SegmentItemView leftItem = createItemView(0, data.get(0), 0, true);
        leftItem.setEnabled(enabled);
        addView(leftItem);
        // middle item
        for (int i = 1; i < data.size() - 1; i++) {
            SegmentItemView itemView = createItemView(i, data.get(i), 1, false);
            itemView.setEnabled(enabled);
            addView(itemView);
        }
        // right item
        SegmentItemView rightItem = createItemView(data.size() - 1, (String) ListUtils.getFromEnd(data, 1), 2, false);
        rightItem.setEnabled(enabled);
        addView(rightItem);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // An alpha of 0.4 dims the whole row while disabled; enabling restores full opacity.
        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1.0f);
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.setEnabled(enabled);
            }
        }
    }

    public void setItems(@NonNull List<String> items) {
        // A null list is ignored, leaving items and the children unchanged.
        if (items == null) {
            return;
        }
        this.items = items;

        int size = items.size();
        if (size < MIN_ITEM_COUNT || size > MAX_ITEM_COUNT) {
            Log.e(TAG, "setItems: ItemList's size must be less than [5] and more than [2]!");
            return;
        }
        buildItems();
    }

    /**
     * Static entry used by each item's click listener; it goes straight to selectItem without the
     * bounds checks of setChecked.
     */
    public static void handleItemClick(DtSegmentView view, int index) {
        view.selectItem(index);
    }


    /**
     * Only one listener is kept: a new call replaces the old one, and null means no callback.
     */
    public void setOnDisabledItemClickedListener(OnDisabledItemClickListener listener) {
        disabledItemClickListener = listener;
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null means no callback.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * The zero-width, weighted item params from createItemView assume this horizontal value.
     */
    @Override
    public int getOrientationInParent() {
        return LinearLayout.HORIZONTAL;
    }

    /**
     * Called with the index of a disabled item that was clicked or passed to setChecked.
     */
    public interface OnDisabledItemClickListener {
        void onDisabledItemClick(int position);
    }

    /**
     * oldPosition is checkedIndex before the change, and the two values can be equal.
     */
    public interface OnSelectListener {
        void onSelectChanged(int oldPosition, int newPosition);
    }

}
