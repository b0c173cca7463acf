/*
 * Contract a header must meet for DtPullRefreshLayout: the framework's UI callbacks plus the view
 * to install, a complete state, a reset and status texts.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.view.View;

import in.srain.cube.views.ptr.PtrUIHandler;

public interface DtRefreshHeader extends PtrUIHandler {
    /**
     * 显示刷新完成时的提示
     */
    void showComplete();

    View getView();

    /**
     * reset header state
     */
    void reset();

    void setHeaderTextContent(DtPullRefreshLayout.HeaderTexts texts);
}
