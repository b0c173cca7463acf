/*
 * A listener for a Wi-Fi connection flow that reports a credential check, connection state
 * changes, progress and a final DingerSyncedFile.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public interface WifiConnectCallback {
    final class Defaults {
        /**
         * Rejects every credential: after null-checking ssid and password it returns false, and
         * the callback argument is not used.
         */
        public static boolean isValid(@NonNull WifiConnectCallback callback, @NonNull String ssid, @NonNull String password) {
            Intrinsics.checkNotNullParameter(ssid, "ssid");
            Intrinsics.checkNotNullParameter(password, "password");
            return false;
        }
    }

    boolean isCredentialValid(@NonNull String ssid, @NonNull String password);

    void onConnecting(@NonNull String ssid, @NonNull String password);

    void onConnected();

    void onDisconnected();

    void onProgress(long progress, int current, long total);

    void onResult(@NonNull DingerSyncedFile dingerSyncedFile);
}
