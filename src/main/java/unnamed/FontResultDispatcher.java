/*
 * Delivers a font request's outcome to a FontRequestCallback on a chosen Handler, by default
 * MainHandler.getMainHandler(). dispatchResult picks the success or failure path from the
 * FontResult. Each path posts a Runnable, so the callback runs later on the handler's thread
 * rather than inline.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import androidx.annotation.NonNull;

public class FontResultDispatcher {

    @NonNull
    public final Handler handler;
    @NonNull
    public final FontsContractCompat.FontRequestCallback callback;

    public FontResultDispatcher(@NonNull FontsContractCompat.FontRequestCallback callback,
            @NonNull Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public FontResultDispatcher(@NonNull FontsContractCompat.FontRequestCallback callback) {
        this(callback, MainHandler.getMainHandler());
    }

    public final void dispatchTypeface(@NonNull final Typeface typeface) {
        // Callback is read into a final local that the anonymous Runnable captures.
        final FontsContractCompat.FontRequestCallback c = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                c.onTypefaceRetrieved(typeface);
            }
        });
    }

    public final void dispatchError(final int errorCode) {
        final FontsContractCompat.FontRequestCallback c = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                c.onTypefaceRequestFailed(errorCode);
            }
        });
    }

    public void dispatchResult(@NonNull FontRequestWorker.FontResult result) {
        if (result.isSuccess()) {
            dispatchTypeface(result.typeface);
        } else {
            // On failure only resultCode is passed on; the result's typeface is not read.
            dispatchError(result.resultCode);
        }
    }
}
