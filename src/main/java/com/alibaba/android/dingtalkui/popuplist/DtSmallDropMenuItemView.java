/*
 * Builds a compact drop-menu row by reusing the parent's inflation and then shrinking the icon
 * container, the text margin and the icon. The parent constructor calls initViews, so this
 * override runs during construction, right after the parent's setup. It replaces iconSize, so
 * later icon-font and drawable setters use the smaller size.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obtaren.qwnote.app.R;

public class DtSmallDropMenuItemView  extends DtDropMenuItemView {

    public DtSmallDropMenuItemView(Context context) {
        super(context);
    }

    public DtSmallDropMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSmallDropMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        View iconContainer = findViewById(R.id.postword_container);
        // Height and side padding change only when the layout has this container.
        if (iconContainer != null) {
            ViewGroup.LayoutParams layoutParams = iconContainer.getLayoutParams();
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dd_dropmenu_small_icon_container_height);
            iconContainer.setLayoutParams(layoutParams);
            int padding= getResources().getDimensionPixelSize(R.dimen.dd_dropmenu_item_padding_horizontal);
            iconContainer.setPadding(padding,iconContainer.getPaddingTop(), padding, iconContainer.getPaddingBottom());
        }

        // The cast is unconditional, so the text view's parent must give margin-capable params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dd_dropmenu_small_item_text_margin_left);
        textView.setLayoutParams(layoutParams);

        // Overwrites the larger size set by super.initViews and resizes the icon view to match.
        iconSize = (int) getContext().getResources().getDimension(R.dimen.dd_dropmenu_small_item_icon_size);
        iconView.setWidth(iconSize);
        iconView.setHeight(iconSize);
    }
}
