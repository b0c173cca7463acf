/*
 * Reports upload statistics to UserTrackLogger under the "DUpload" event. registerDimensions
 * declares the dimension and measure names, and reportUpload fills one record per upload from a
 * RequestConfig. The static sInited flag makes registration a one-time step; it is set only after
 * register returns without throwing, so a failed attempt is retried on the next call. Both methods
 * swallow every exception, so statistics never reach the caller as errors. reportUpload does not
 * call registerDimensions itself.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

public class DUploadStats {
    /**
     * True once registration has succeeded; not synchronized.
     */
    public static boolean sInited;

    public static void registerDimensions() {
        if (sInited) {
            return;
        }
        try {
            HashSet<String> measures = new HashSet<>();
            measures.add("cost");
            measures.add("totalSize");
            measures.add("transferSize");
            HashSet<String> dimensions = new HashSet<>();
            dimensions.add("upType");
            dimensions.add("orgId");
            dimensions.add("mediaIdVer");
            dimensions.add("mime");
            dimensions.add("authType");
            dimensions.add("code");
            dimensions.add("bizType");
            dimensions.add("bg");
            dimensions.add("sign");
            dimensions.add("n_t");
            UserTrackLogger.register("DUpload", dimensions, measures);
            sInited = true;
        } catch (Exception e) {
        }
    }

    public static void reportUpload(RequestConfig requestConfig, int upType, boolean chunked, double cost, int code, String signature, int networkType, int networkSubType) {
        // Returns without logging when the config is null or its biz name is empty, because the
        // biz name is used below as a file path for the extension and the size.
        if (requestConfig == null || TextUtils.isEmpty(requestConfig.getBizName())) {
            return;
        }
        try {
            HashMap dimensionValues = new HashMap<>();
            dimensionValues.put("upType", String.valueOf(upType));
            dimensionValues.put("orgId", String.valueOf(AuthRequestConfig.lastInitTime));
            dimensionValues.put("mediaIdVer", String.valueOf(requestConfig.getAuthLevel()));
            MimeTypeMap.getFileExtensionFromUrl(requestConfig.getBizName());
            String extension = MimeTypeMap.getFileExtensionFromUrl(requestConfig.getBizName());
            // Only extensions of one to four characters are kept: "heic" is recorded as is, while
            // an empty result or a seven-letter extension becomes "unknown".
            if (TextUtils.isEmpty(extension) || extension.length() > 4) {
                extension = "unknown";
            }
            dimensionValues.put("mime", extension);
            dimensionValues.put("authType", String.valueOf(requestConfig.getSecurityLevel()));
            dimensionValues.put("code", String.valueOf(code));
            dimensionValues.put("bizType", !TextUtils.isEmpty(requestConfig.getRegion()) ? requestConfig.getRegion() : "unknown");
            dimensionValues.put("bg", AppStatusManager.getInstance().isBackground() ? "1" : "0");
            // The network pair is formatted as type_subtype, e.g. 1 and 13 give "1_13", and is
            // recorded only for non-chunked uploads.
            if (!chunked) {
                dimensionValues.put("n_t", networkType + "_" + networkSubType);
            }
            HashMap<String, Double> measureValues = new HashMap<>();
            // File.length() returns 0 when the path does not exist, so totalSize is then 0.
            long length = new File(requestConfig.getBizName()).length();
            measureValues.put("cost", Double.valueOf(cost));
            measureValues.put("totalSize", Double.valueOf(length));
            if (chunked) {
                // transferSize subtracts (code + 1) * flags from the file length; e.g. length
                // 10000, code 1 and flags 4096 give 10000 - 8192 = 1808.
                measureValues.put("transferSize", Double.valueOf(length - ((requestConfig.getCode() + 1) * requestConfig.getFlags())));
                // sign is "0" when there is no user tag; with a tag it is "1" if a signature was
                // given and "2" if the signature is empty.
                if (TextUtils.isEmpty(requestConfig.getUserTag())) {
                    dimensionValues.put("sign", "0");
                } else {
                    dimensionValues.put("sign", TextUtils.isEmpty(signature) ? "2" : "1");
                }
            } else {
                // Non-chunked uploads always report a transferSize of 0 and sign "0".
                measureValues.put("transferSize", Double.valueOf(0.0d));
                dimensionValues.put("sign", "0");
            }
            UserTrackLogger.log("DUpload", dimensionValues, measureValues);
        } catch (Exception e) {
        }
    }
}
