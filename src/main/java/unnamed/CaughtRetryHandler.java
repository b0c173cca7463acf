/*
 * Turns a failed request's error into a callback registered with BxManager, and that callback
 * later resends the request, records a rate limit or fails the request depending on the action it
 * is given. registerCaughtAction must run first, since nothing reaches the request until the
 * manager invokes the registered callback. retryCount belongs to the handler, so every RETRY
 * action delivered to callbacks of this handler counts toward the same limit of three.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.utils.ConvertVoUtil;
import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.wireless.security.open.middletier.fc.FCAction;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;
import com.selrovel.idl.service.ResultError;

import java.util.HashMap;
import org.jetbrains.annotations.NotNull;

public class CaughtRetryHandler implements RetryHandler {
    public static final String TAG = "BxCaughtHandler";
    public static final String RESEND_HEADER = "x-bx-resend";
    public static final String SLEEP_HEADER = "bx-sleep";
    public static final int MAX_RETRIES = 3;
    public RequestContext2 request;
    public int retryCount = 0;

    public CaughtRetryHandler(@NotNull RequestContext2 request) {
        this.request = request;
    }

    @Override
    public void prepare() {
        // do nothing
    }

    public boolean registerCaughtAction(final String url, final ResultError error, final Throwable t) {
        // Only an error that is non-null and whose code the manager accepts gets a callback. Every
        // other case returns false without registering anything.
        boolean hasBxDataInHeader = (error != null) && BxManager.instance().canHandle(error.code);
        if (hasBxDataInHeader) {
            // register BX callback
            IFCActionCallback callback = new IFCActionCallback() {
                @Override
                public void onPreAction(long sessionId, boolean hasCaptcha) {
                    trace(request == null ? ""
                            : request.getUrl() + "Bx Handler Caught onPreAction...sessionId:" + sessionId + "hasUi:" + hasCaptcha);
                }

                @Override
                public void onAction(long sessionId, FCAction.FCMainAction mainAction, long subAction, HashMap extraParams) {
                    trace(request == null ? ""
                            : request.getUrl()
                            + "Bx Handler Caught onAction...sessionId:" + sessionId
                            + "mainAction:" + (mainAction != null ? mainAction.toString() : "null")
                            + "subAction:" + subAction);
                    if (mainAction == null) {
                        // A missing main action counts as a final failure. It is not retried.
                        request.onFailure(error, t, true);
                        return;
                    }
                    switch (mainAction) {
                        case RETRY:
                            // The counter is compared before it is incremented. RETRY actions
                            // arriving at counts 0, 1 and 2 retry, and the fourth, at count 3,
                            // fails the request instead.
                            if (retryCount++ >= MAX_RETRIES){
                                request.onFailure(error, t, true);
                                return;
                            }
                            // The resend header falls back to an empty string when extraParams is
                            // null or the entry is absent or not a String.
                            String reSendHeader = "";
                            if (extraParams != null && extraParams.get(RESEND_HEADER) instanceof String) {
                                reSendHeader = (String) extraParams.get(RESEND_HEADER);
                            }

                            // subAction is a bit set. LOGIN is tested before WUA, so a value
                            // carrying both bits fails the request rather than resending it.
                            if ((subAction & FCAction.FCSubAction.LOGIN.getValue()) > 0) {
                                request.onFailure(error, t, true);
                            } else if ((subAction & FCAction.FCSubAction.WUA.getValue()) > 0) {
                                retry(true, reSendHeader);
                            } else {
                                retry(false, reSendHeader);
                            }
                            break;
                        case FAIL:
                            if ((subAction & FCAction.FCSubAction.FL.getValue()) > 0) {
                                // The sleep time stays 0 unless extraParams holds a Long under
                                // SLEEP_HEADER. The limit is recorded against the url passed to
                                // registerCaughtAction, and the request is then failed either way.
                                long sleep = 0; // default 0s
                                if (extraParams != null && extraParams.get(SLEEP_HEADER) instanceof Long) {
                                    sleep = ConvertVoUtil.convertLong((Long) extraParams.get(SLEEP_HEADER));
                                }
                                limit(url, sleep);
                            }
                            request.onFailure(error, t, true);
                            break;
                        default:
                            request.onFailure(error, t, true);
                            break;
                    }
                }
            };

            // The result is whatever the manager's register call reports for the error's moreInfo.
            return BxManager.Companion.get().register(error.moreInfo, callback);
        }
        return false;
    }

    @Override
    public void retry(Object... params) {
        // The parameters are positional: index 0 is a Boolean wua flag and index 1 is a String
        // header. If either is missing or has the wrong type, the exception is traced and the
        // defaults stay. For example, retry(true) keeps wua true and leaves the header empty,
        // because reading index 1 throws.
        String xbxResend = "";
        boolean wua = false;
        try {
            wua = (Boolean) params[0];
            xbxResend = (String) params[1];
        } catch (Exception e) {
            TraceUtils.trace("baxia", TAG, ("Retry args capture fail..." + e.getMessage()));
        }
        request.resend(wua, xbxResend);
    }

    @Override
    public void release() {
        // do nothing
    }

    /**
     * The limit is stored in the shared RateLimiter singleton, keyed by url, with the given time.
     */
    @Override
    public void limit(String url, long time) {
        // make limit
        RateLimiter.SingletonHolder.getInstance().recordLimit(url, time);
    }

    public final void trace(String message) {
        TraceUtils.trace("baxia", TAG, message);
    }
}
