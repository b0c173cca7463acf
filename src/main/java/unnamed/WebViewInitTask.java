/*
 * Runnable that calls QNWebViewFactory.warmUpDedicated when run; both constructors do nothing.
 */
package unnamed;

import com.obtaren.qwnote.webview.QNWebViewFactory;

public final class WebViewInitTask implements Runnable {
    public WebViewInitTask() {
    }

    @Override
    public final void run() {
        QNWebViewFactory.warmUpDedicated();
    }

    public WebViewInitTask(int i) {
    }
}
