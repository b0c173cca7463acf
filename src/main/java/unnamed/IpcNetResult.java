/*
 * Wraps a network-online flag in an IPC Bundle tagged "type-net". isNetResult gives back that
 * flag, or false for a null bundle, a bundle with any other tag, or one lacking the flag, since
 * Bundle.getBoolean defaults to false.
 */
package unnamed;

import android.os.Bundle;

public class IpcNetResult implements Parcelable2 {
    public static final String RESULT_KEY = "res";

    public static boolean isNetResult(Bundle bundle) {
        if (bundle == null || !"type-net".equals(bundle.getString("type-ipc-msg"))) {
            return false;
        }
        return bundle.getBoolean(RESULT_KEY);
    }

    public static Bundle createNetResult(boolean isOnline) {
        Bundle bundle = new Bundle();
        bundle.putString("type-ipc-msg", "type-net");
        bundle.putBoolean(RESULT_KEY, isOnline);
        return bundle;
    }
}
