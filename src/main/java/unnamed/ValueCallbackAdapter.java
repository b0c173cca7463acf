/*
 * Bridges a WebView ValueCallback<Void> to a prerender callback. Any value received, which is
 * always null for Void, triggers onPrerenderActivated on the wrapped callback.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ValueCallbackAdapter implements ValueCallback<Void> {
    public final androidx.webkit.PrerenderOperationCallback completion;

    public ValueCallbackAdapter(androidx.webkit.PrerenderOperationCallback completionCallback) {
        this.completion = completionCallback;
    }

    @Override
    public final void onReceiveValue(Void result) {
        this.completion.onPrerenderActivated();
    }
}
