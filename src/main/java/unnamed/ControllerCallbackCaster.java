/*
 * Casts any object to MediaRouter2.ControllerCallback, throwing ClassCastException for other
 * non-null types.
 */
package unnamed;

import android.media.MediaRouter2;

public final class ControllerCallbackCaster {
    public static MediaRouter2.ControllerCallback cast(Object callback) {
        return (MediaRouter2.ControllerCallback) callback;
    }
}
