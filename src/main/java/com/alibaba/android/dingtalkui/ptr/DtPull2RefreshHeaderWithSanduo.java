/*
 * Pull-to-refresh header built from a single frame image. While the user pulls, it scales the
 * still frame with the pull distance, and during loading it shows a looping frame animation. On
 * reset or refresh-complete it goes back to the still frame at full size. When a HeaderTexts is
 * set, the status text follows the same callbacks.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import androidx.annotation.Nullable;
import unnamed.ResourceHelper;
import unnamed.ResourceIds;

public class DtPull2RefreshHeaderWithSanduo extends LinearLayout implements DtRefreshHeader {
    public ImageView frameView;
    public DtPullRefreshLayout.HeaderTexts headerTexts;
    public TextView statusText; // 显示状态的文案

    public DtPull2RefreshHeaderWithSanduo(Context context) {
        this(context, null);
    }

    public DtPull2RefreshHeaderWithSanduo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Must run before any callback, because frameView and statusText are only looked up here; the
     * constructor calls it.
     */
    private void initViews() {
        inflate(getContext(), ResourceIds.Layouts.header_sanduo, this);
        this.setPadding(0, ResourceHelper.getDimensionPixelSize(ResourceIds.Dimens.header_padding_vertical), 0, ResourceHelper.getDimensionPixelSize(ResourceIds.Dimens.header_padding_vertical));

        frameView = (ImageView) findViewById(ResourceIds.ViewIds.frame_view);
        statusText = (TextView) findViewById(ResourceIds.ViewIds.status_text);
    }

    @Override
    public void reset() {
        frameView.setScaleX(1);
        frameView.setScaleY(1);
        // Replacing the background also removes the loading animation that onUIRefreshBegin set.
        frameView.setBackgroundResource(ResourceIds.Drawables.sanduo_frame);

        if (headerTexts != null) {
            headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.PULL);
        }
    }

    @Override
    public void showComplete() {
        // Only swaps the image back to the still frame; the status text keeps whatever the last
        // callback set.
        frameView.setBackgroundResource(ResourceIds.Drawables.sanduo_frame);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // do nothing
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Undoes any shrink left from pulling, so the animation plays at full size.
        frameView.setScaleX(1);
        frameView.setScaleY(1);
        // Fetches the drawable on every refresh begin; the cast requires this resource to be a
        // frame animation, or it throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(ResourceIds.Drawables.sanduo_loading_animation);
        // Looping: the animation repeats for as long as loading lasts.
        animationDrawable.setOneShot(false);
        frameView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();

        if (headerTexts != null) {
            headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.LOADING);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Past the threshold only the text changes; the frame keeps the scale set by the last
            // pull step below it.
            if (ptrIndicator.getCurrentPercent() >= ptrIndicator.getRatioOfHeaderToHeightRefresh()) {
                // 超过松手刷新距离
                if (headerTexts != null) {
                    headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.RELEASE);
                }
            } else {
                // 下拉时
                frameView.setBackgroundResource(ResourceIds.Drawables.sanduo_frame);
                // Scale follows the pull percent, capped at full size: a pull of 0.6 shows the
                // frame at 60%.
                float scale = Math.min(ptrIndicator.getCurrentPercent(), 1);
                frameView.setScaleX(scale);
                frameView.setScaleY(scale);

                if (headerTexts != null) {
                    headerTexts.applyTo(statusText, DtPullRefreshLayout.HeaderTexts.HeaderState.PULL);
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setHeaderTextContent(DtPullRefreshLayout.HeaderTexts texts) {
        headerTexts = texts;
    }
}
