/*
 * Static helpers over the shared SdkState: each one uses the log writer or media status when it is
 * set, and otherwise returns a fixed default or null.
 */
package unnamed;

import org.json.JSONObject;

public class SdkBridge {
    public static int getLogLevel() {
        // Falls back to 3 when no media status is set.
        return SdkState.mediaStatus != null ? SdkState.mediaStatus.getBitrate() : 3;
    }

    public static InfoProvider createInfoProvider(SdkConfig sdkConfig) {
        return new InfoAdapter(sdkConfig);
    }

    public static void logJson(JSONObject jsonObject) {
        if (SdkState.logWriter != null) {
            SdkState.logWriter.write(jsonObject);
        }
    }

    public static byte[] getPayload(boolean z) {
        // Returns null when the flag is true and also when no writer exists.
        if (z || SdkState.logWriter == null) {
            return null;
        }
        return SdkState.logWriter.read();
    }

    public static String getVersionName() {
        // The returned string depends only on whether a log writer is set.
        if (SdkState.logWriter != null) {
            return "v75";
        }
        return null;
    }
}
