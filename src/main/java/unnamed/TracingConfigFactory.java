/*
 * Creates a WebView TracingConfig.Builder; that class exists only from API 28.
 */
package unnamed;

import android.webkit.TracingConfig;

public final class TracingConfigFactory {

    public static TracingConfig.Builder createBuilder() {
        return new TracingConfig.Builder();
    }
}
