/*
 * Converts an Exception to a Bundle and back, keeping only its message under a type tag; decoding
 * rebuilds a plain Exception, so the original class and stack trace do not survive.
 */
package unnamed;

import android.os.Bundle;

public class ExceptionBundleCodec implements Parcelable2 {

    public static final String EXCEPTION_KEY = "exp";

    public static Exception exceptionFromBundle(Bundle data) {
        if (data == null) {
            return null;
        }
        final String type = data.getString("type-ipc-msg");
        // A null bundle, or one without the "type-e" tag, decodes to null rather than to an
        // exception.
        if (!"type-e".equals(type)) {
            return null;
        }
        String message = data.getString(EXCEPTION_KEY);
        return new Exception(message);
    }

    public static Bundle bundleFromException(Exception exception) {
        if (exception == null) {
            return null;
        }
        Bundle data = new Bundle();
        data.putString("type-ipc-msg", "type-e");
        data.putString(EXCEPTION_KEY, exception.getMessage());
        return data;
    }
}
