/*
 * Contract for a page that owns a loading view: it shows and hides the view and exposes both the
 * content container and the loading view itself.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewIft;

/**
 * 页面绑定的 loadingView 提供能力
 */
public interface LoadingViewHost {
    void showLoading();

    void hideLoading();


    /**
     * 获取当前页面内容的容器
     */
    View getContentContainerInParent();


    /**
     * 获取当前 loadingView
     */
    DtLoadingViewIft getLoadingViewInParent();
}
