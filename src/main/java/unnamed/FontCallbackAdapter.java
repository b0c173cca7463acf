/*
 * Adapts FontCallback results to a single TypefaceCallback. A retrieved typeface is passed
 * through, an error delivers the typeface given at construction instead, and after cancel()
 * nothing more reaches the callback.
 */
package unnamed;

import android.graphics.Typeface;
import androidx.annotation.RestrictTo;

/**
 * Forwards the result of a font request to a {@link TypefaceCallback} unless cancelled;
 * on error the fallback typeface is delivered.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class FontCallbackAdapter extends FontCallback {

    public interface TypefaceCallback {
        void onTypefaceReady(Typeface ready);
    }

    public final Typeface typeface;
    public final TypefaceCallback callback;
    /**
     * Plain flag that nothing resets. Cancelling only stops deliveries that check it afterwards.
     */
    public boolean cancelled;

public FontCallbackAdapter(TypefaceCallback callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

public final void notifyCallback(Typeface prepare) {
        if (!cancelled) {
            callback.onTypefaceReady(prepare);
        }
    }

    @Override
    public void onError(int errorCode) {
        notifyCallback(typeface);
    }

    @Override
    public void onTypefaceRetrieved(Typeface res, boolean durable) {
        notifyCallback(res);
    }

    public void cancel() {
        cancelled = true;
    }
}
