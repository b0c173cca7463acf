/*
 * Builds a JSON object string pairing a source and a target endpoint, each written as an object
 * with utdid, appkey and appName.
 */
package unnamed;

import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SrcTargetJson {
    public static final String TEMPLATE = "{\"src\":%s,\"target\":%s}";

    public static String buildSrcTarget(String utdidSrc, String appkeySrc, String appnameSrc,
                                 String utdidTarget, String appkeyTarget, String appnameTarget) {
        // Both endpoint strings are substituted raw into the template, so src and target are
        // nested objects, not quoted strings.
        return String.format(TEMPLATE, buildEndpoint(utdidSrc, appkeySrc, appnameSrc),
                buildEndpoint(utdidTarget, appkeyTarget, appnameTarget));
    }

    public static String buildEndpoint(String utdid, String appkey, String appName) {
        HashMap map = MapHelper.hashMapOf("utdid", utdid, "appkey", appkey);
        map.put("appName", appName);
        // The three keys are sorted before being placed in the JSONObject.
        Map<String, String> sorted = StringUtils.sortMapByKey(map);
        return new JSONObject(sorted).toString();
    }
}
