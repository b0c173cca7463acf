package unnamed;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Utility class for building OTA (Over-The-Air) update request payloads.
 *
 * buildOtaRequest produces a JSON object with fields:
 *   attrs, cur_version, new_version, offset, verify_code, filePath, mtu
 *   and optionally net, ip, port when hotspotInfo is non-null.
 */
public final class OtaRequestBuilder {

    /**
     * Sent unchanged as "mtu" in every request.
     */
    public static final int MTU = 120;

    /**
     * Build the JSONObject for an OTA update request.
     *
     * @param currentVersion  current firmware version string
     * @param newVersion      target firmware version string
     * @param fileSize        value sent as the "offset" field
     * @param verifyCode      verification code for the file
     * @param firmwarePath    path of the firmware file
     * @param hotspotInfo     optional network endpoint (IP + port)
     * @return JSONObject with all OTA fields
     */
    @NotNull
    public static final JSONObject buildOtaRequest(
            @NotNull String currentVersion,
            @NotNull String newVersion,
            int fileSize,
            @NotNull String verifyCode,
            @NotNull String firmwarePath,
            @androidx.annotation.Nullable HotspotInfo hotspotInfo) {
        try {
            Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
            Intrinsics.checkNotNullParameter(newVersion, "newVersion");
            Intrinsics.checkNotNullParameter(verifyCode, "verifyCode");
            Intrinsics.checkNotNullParameter(firmwarePath, "firmwarePath");

            // The "offset" field carries the fileSize argument.
            JSONObject root = new JSONObject()
                    .put("attrs", "ota@bin")
                    .put("cur_version", currentVersion)
                    .put("new_version", newVersion)
                    .put("offset", fileSize)
                    .put("verify_code", verifyCode)
                    .put("filePath", firmwarePath)
                    .put("mtu", MTU);

            // Without hotspotInfo, the net, ip and port keys are left out entirely rather than set
            // to null.
            if (hotspotInfo != null) {
                root.put("net", true);
                root.put("ip", hotspotInfo.ip);
                root.put("port", hotspotInfo.port);
            }

            Intrinsics.checkNotNullExpressionValue(root, "JSONObject()\n    .put(\"a\u2026int.port)\n        }\n    }");
            return root;
        } catch (Throwable thrown) {
            // Any failure, including the checked JSONException from put, is rethrown unchanged
            // without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable escapes as is. The
        // RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }
}
