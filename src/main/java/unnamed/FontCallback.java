package unnamed;

import android.graphics.Typeface;
import androidx.annotation.RestrictTo;

/**
 * Callback receiving the outcome of a typeface request.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontCallback {
    /**
     * Called with the retrieved typeface.
     */
    public abstract void onTypefaceRetrieved(Typeface typeface, boolean isFallback);

    /**
     * Called when the typeface request fails.
     */
    public abstract void onError(int reason);
}
