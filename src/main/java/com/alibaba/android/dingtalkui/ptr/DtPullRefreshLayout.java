/*
 * Pull-to-refresh container on top of PtrFrameLayout that applies fixed pull tuning and keeps one
 * DtRefreshHeader as both its header view and a UI handler. Finishing a refresh takes two steps:
 * the header shows its complete state, then completeTask calls refreshComplete after a delay so
 * that state stays visible. releaseHeader resets the header and drops any such pending task.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 以pull2refresh为基础，简化api,下拉默认文本由header实现，refreshComplete时由业务控制。
 */
public class DtPullRefreshLayout extends PtrFrameLayout {
    public DtRefreshHeader mHeader;
    /**
     * Shared by both delayed-complete methods, so the removeCallbacks call in releaseHeader
     * cancels either one.
     */
    public Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            refreshComplete();
        }
    };

    public DtPullRefreshLayout(Context context) {
        this(context, null);
    }

    public DtPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtPullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaults();
    }

    // 供业务方调用
    public void refreshCompleteDefault() {
        if (mHeader != null) {
            mHeader.showComplete();
        }
        // 1000 ms matches the length of the four-ball header's completion animation.
        postDelayed(completeTask, 1000);
    }

    public void refreshCompleteDelayed(long delay) {
        if (mHeader != null) {
            mHeader.showComplete();
        }
        postDelayed(completeTask, delay);
    }

    // init
    public void applyDefaults() {
        // Called from the constructor: pull resistance 1.7, refresh at 1.2 times the header
        // height, no minimum loading time, 500 ms close animations, and the header kept visible
        // while refreshing.
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setLoadingMinTime(0);
        setDurationToClose(500);
        setDurationToCloseHeader(500);
        setKeepHeaderWhenRefresh(true);
    }

    public void releaseHeader() {
        // Runs the parent's detach cleanup directly from this method, then resets the header's
        // animations and state.
        super.onDetachedFromWindow();

        if (mHeader != null) {
            mHeader.reset();
        }

        removeCallbacks(completeTask);
    }

    public void useDefaultHeader() {
        DtPull2RefreshHeaderWithFourBall header = new DtPull2RefreshHeaderWithFourBall(getContext());
        setHeaderView(header.getView());
        addPtrUIHandler(header);

        mHeader = header;
    }

    /**
     * 设置自定义header，需要实现DtRefreshHeader
     */
    public void setHeader(DtRefreshHeader header) {
        // A null header is ignored and the current one stays; otherwise the previous handler is
        // unregistered before the new one is installed.
        if (header != null) {
            removePtrUIHandler(mHeader);
            mHeader = header;

            setHeaderView(header.getView());
            addPtrUIHandler(mHeader);
        }
    }

    public void setHeaderTexts(HeaderTexts headerTexts) {
        // The texts go only to the current header and are not kept here, so set them after
        // setHeader or useDefaultHeader, and again after swapping headers.
        if (mHeader != null) {
            mHeader.setHeaderTextContent(headerTexts);
        }
    }

    /**
     * 控制header文案的类
     */
    public static class HeaderTexts {
        public String pullText;
        public String releaseText;
        public String loadingText;
        public String completeText;


        public void applyTo(TextView view, HeaderState state) {
            if (view != null) {
                String text = textFor(state);
                // Skips setText when the text is unchanged, because the position callbacks call
                // this on every pull step.
                if (!TextUtils.equals(text, view.getText())) {
                    view.setText(text);
                }
            }
        }

        public String textFor(HeaderState state) {
            switch (state) {
                case PULL:
                    return pullText;
                case RELEASE:
                    return releaseText;
                case LOADING:
                    return loadingText;
                case COMPLETE:
                    return completeText;
                default:
                    // Not reached by the four current states.
                    return "";
            }
        }

        public enum HeaderState {
            PULL,
            RELEASE,
            LOADING,
            COMPLETE
        }
    }
}
