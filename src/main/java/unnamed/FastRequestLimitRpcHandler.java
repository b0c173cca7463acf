/*
 * Rate-limit guard for RPC handlers. onBeforeRequest stamps the request time and url, and refuses
 * the request when MessageIdGenerator reports that url as limited. onFailure then either labels
 * that local refusal with code 50413 or, when the server itself answers with 50413, parses a limit
 * time from moreInfo. In the server case it marks the url limited, starting from the recorded
 * request time.
 */
package unnamed;

import android.os.SystemClock;

import com.selrovel.idl.service.ResultError;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

/**
 * 基础请求快速连续限频请求拦截处理
 */
public abstract class FastRequestLimitRpcHandler<T> extends RpcHandler<T> {

    public static final String TAG = "FastRequestLimitRpcHandler";

    public String url;
    public Long requestTime;
    public boolean limited;

    @Override
    @CallSuper
    public boolean onBeforeRequest(@NonNull String url) {
        requestTime = SystemClock.elapsedRealtime();
        this.url = url;
        if (MessageIdGenerator.isLimited(url)) {
            this.limited = true;
            return false;
        }
        return true;
    }

    @Override
    public void onFailure(ResultError errorModel, Throwable err) {
        if (this.limited) {
            if (errorModel == null) {
                errorModel = new ResultError();
            }
            // A locally blocked request may have no server error, so an empty ResultError is
            // created to carry the code on to super.onFailure.
            errorModel.code = String.valueOf(50413);
            AppLogger.debug(TAG, "rpc request limited.");
        } else {
            if (errorModel != null && String.valueOf(50413).equals(errorModel.code)) {
                AppLogger.debug(TAG, "rpc request limited by server with moreInfo = [" + (errorModel.moreInfo != null ? errorModel.moreInfo : "null") + "].");
                Long time = MessageIdGenerator.parseLimitTime(errorModel.moreInfo);
                if (time != null) {
                    // Uses the url and time stamped in onBeforeRequest, so that method must have
                    // run on this handler first. When moreInfo yields no time, nothing is marked.
                    MessageIdGenerator.markLimited(url, requestTime, time);
                }
            }
        }
        super.onFailure(errorModel, err);
    }
}
