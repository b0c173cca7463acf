/*
 * Returns a new, unconfigured builder for Wi-Fi network suggestions.
 */
package unnamed;

import android.net.wifi.WifiNetworkSuggestion;

public final class WifiSuggestionFactory {

    public static WifiNetworkSuggestion.Builder newBuilder() {
        return new WifiNetworkSuggestion.Builder();
    }
}
