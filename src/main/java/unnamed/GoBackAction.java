/*
 * A function reference that, when invoked, steps the bound LiteWebView back one history entry
 * through goBackInHistory and returns Unit.
 */
package unnamed;

import com.obtaren.qwnote.webview.LiteWebView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GoBackAction extends FunctionReferenceImpl implements Function0 {
    public GoBackAction(Object receiver) {
        // The receiver must be a LiteWebView, because callGoBack casts it at invoke time.
        super(0, receiver, LiteWebView.class, "goBack", "goBack()V", 0);
    }

    @Override
    public Object invoke() {
        callGoBack();
        return Unit.INSTANCE;
    }

    public final void callGoBack() {
        ((LiteWebView) receiver).goBackInHistory();
    }
}
