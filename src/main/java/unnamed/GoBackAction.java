package unnamed;

import com.obtaren.qwnote.webview.LiteWebView;

/**
 * Bound to goBack on the given LiteWebView. Each invoke moves that view one step back in its
 * history.
 */
public final class GoBackAction extends el4 implements xj4 {
    public GoBackAction(Object obj) {
        super(0, obj, LiteWebView.class, "goBack", "goBack()V", 0);
    }

    @Override
    public Object invoke() {
        callGoBack();
        return rqc.a;
    }

    public final void callGoBack() {
        ((LiteWebView) b_3).goBack();
    }
}
