/*
 * Builds a JSON request that describes the device, the app version and an encoded user id, then
 * sends it as a string over the TunnelIService looked up through ServiceLocator2. The reply is
 * relayed to a TaskCallback. query is the entry point: it builds the parameters with the
 * application context and hands them to queryMtop. Both the built request and any failures are
 * logged through LwpLogger.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.android.dingtalkbase.rpcoverlwp.TunnelIService;
import com.alibaba.android.dingtalkbase.utils.UserTrackTools;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.annotation.NonNull;

public class TunnelServiceHelper {
    public static final String APP_KEY = "APP_KEY_PLACEHOLDER";

    public static JSONObject buildRequestParams(Context context) {
        // The object is created inside the try, so a JSONException partway through returns the
        // partly filled object rather than null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("api", "mtop.client.mudp.update");
            jsonObject.put("type", "GET");
            jsonObject.put("v", "1.0");
            JSONObject data = new JSONObject();
            data.put("identifier", "rimet");
            data.put("brand", Build.MANUFACTURER);
            data.put("model", Build.MODEL);
            data.put("appVersion", AppUtils.getVersionName(context));
            data.put("apiLevel", Build.VERSION.SDK_INT);
            // The account uid is converted to a string and passed through UserIdEncoder before it
            // is sent.
            data.put("adhocUserId", UserIdEncoder.encode(String.valueOf(AccountSession.AppInfoHolder.getInstance().getUid())));
            jsonObject.put("param", data);
            JSONObject queryParams = new JSONObject();
            queryParams.put("ttid", getTtid(context));
            jsonObject.put("queryParams", queryParams);
            LwpLogger.logInfoMessage(StringUtils.concat("[TunnelIServiceHelper] buildParams  data=", jsonObject.toString()));
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return jsonObject;
        }
    }

    public static void query(final TaskCallback<String> callback) {
        queryMtop(buildRequestParams(AppContext2.getInstance().getContext()), callback);
    }

    /**
     * If the tracking lookup throws any Exception, the ttid falls back to a fixed key, a fixed
     * marker and the app version name, joined together.
     */
    public static String getTtid(Context context) {
        try {
            return UserTrackTools.getTTID(context);
        } catch (Exception e) {
            return StringUtils.concat("APP_KEY_PLACEHOLDER", "@rimet_android_", AppUtils.getVersionName(context));
        }
    }

    /**
     * A null request is ignored. The reply goes to the callback, and an error is logged and passed
     * on to it.
     */
    public static void queryMtop(@NonNull JSONObject request, final TaskCallback<String> callback) {
        if (request != null) {
            LwpLogger.logInfoMessage("[TunnelIServiceHelper] query mtop rpc.");
            ServiceLocator2.get(TunnelIService.class).mtop(request.toString(), new RpcCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // On success the raw response string is passed through unchanged.
                    callback.onSuccess(response);
                }

                @Override
                public void onException(String errCode, String errMsg, Throwable error) {
                    LwpLogger.logInfoMessage(StringUtils.concat("[TunnelIServiceHelper] mtop onException code=", errCode, ", msg=", errMsg, ", t=", Log.getStackTraceString(error)));
                    // Only the code and message reach the callback; the Throwable's stack trace is
                    // kept only in the log.
                    callback.onException(errCode, errMsg);
                }
            });
        }
    }
}
