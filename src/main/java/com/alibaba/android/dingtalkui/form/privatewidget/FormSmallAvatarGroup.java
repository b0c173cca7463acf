/*
 * Shows avatars in a horizontal RecyclerView with reverse layout, so adapter position 0 sits at
 * the end side and later items run toward the start. An item decoration gives each item except
 * position 0 a negative right offset of half the form_small_avatar_offset dimension, which makes
 * neighbouring avatars overlap. onTouchEvent returns false for every event, and the adapter is
 * supplied from outside through setAvatarAdapter.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.widget.base.AbstractRecyclerView;

import java.util.List;

import unnamed.AvatarAdapter;
import unnamed.AvatarItem;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;

/**
 * 使用recyclerview装配avatar
 *
 */
public class FormSmallAvatarGroup extends AbstractRecyclerView {

    public List<AvatarItem> avatars;

    public FormSmallAvatarGroup(Context context) {
        super(context);
        setupRecycler();
    }

    public FormSmallAvatarGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupRecycler();
    }

    public FormSmallAvatarGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecycler();
    }

    /**
     * 初始化
     */
    private void setupRecycler() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        addItemDecoration(new SpacingItemDecoration());
    }

    /**
     * 外部设置头像adapter
     */
    public void setAvatarAdapter(AvatarAdapter adapter) {
        setAdapter(adapter);
    }


    /**
     * spacing decoration
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view without an adapter position reports NO_POSITION (-1), which is not 0, so it
            // gets the offset as well.
            if (position != 0) {
                int offset = getResources().getDimensionPixelOffset(R.dimen.form_small_avatar_offset);
                // The expression evaluates as (-offset) / 2 and truncates toward zero, so both 8
                // px and 9 px give -4. The item then overlaps its right-hand neighbour by that
                // much.
                outRect.right = -1 * offset / 2;
            }
        }
    }

    /**
     * 禁用点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
