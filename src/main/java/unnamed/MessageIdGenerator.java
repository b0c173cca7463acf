package unnamed;

import android.os.SystemClock;

import com.selrovel.idl.service.ResultError;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The conference RPCs' request ids and callbacks: each request gets an id unique to
 * this process run; an RpcHandler is handed to the IDL service as its ResultCallback5; and the
 * server's request limits are kept per URL: a request the server refused as too frequent (50413,
 * with the limit's length in its moreInfo) keeps that URL limited until the time has passed since
 * the request was made.
 */
public final class MessageIdGenerator {
    private static final String PREFIX = UUID.randomUUID().toString().substring(0, 8);
    private static final AtomicLong COUNTER = new AtomicLong();
    private static final Map<String, Long> LIMITED_UNTIL = new ConcurrentHashMap<>();

    private MessageIdGenerator() {
    }

    public static String nextId() {
        return PREFIX + "-" + COUNTER.incrementAndGet();
    }

    /** The handler (an RpcHandler or RpcCallback) as the IDL services take it: results and errors go to it. */
    public static <T> ResultCallback5<T> wrap(final ResultCallback5<T> handler) {
        return new RpcHandler<T>() {
            @Override
            public void onSuccess(T result) {
                handler.onSuccess(result);
            }

            @Override
            public void onError(ResultError error, Throwable throwable) {
                handler.onError(error, throwable);
            }

            /** The wrapped handler's request options, when it has any. */
            @Override
            public RpcRequest.Builder getRequestBuilder() {
                RpcRequest.Builder inner = RpcRequest.builderOf(handler);
                return inner != null ? inner : requestBuilder;
            }
        };
    }

    /**
     * As wrap; with multiRpc the RPC layer may send the request over more than one channel, and
     * the handler still hears one answer: the first.
     */
    public static <T> ResultCallback5<T> wrapWithRetry(boolean multiRpc, final ResultCallback5<T> handler) {
        if (!multiRpc) {
            return wrap(handler);
        }
        return new ResultCallback5<T>() {
            private boolean answered;

            @Override
            public synchronized void onSuccess(T result) {
                if (!answered) {
                    answered = true;
                    handler.onSuccess(result);
                }
            }

            @Override
            public synchronized void onError(ResultError error, Throwable throwable) {
                if (!answered) {
                    answered = true;
                    handler.onError(error, throwable);
                }
            }
        };
    }

    public static boolean isLimited(String url) {
        Long until = url == null ? null : LIMITED_UNTIL.get(url);
        if (until == null) {
            return false;
        }
        if (SystemClock.elapsedRealtime() >= until) {
            LIMITED_UNTIL.remove(url, until);
            return false;
        }
        return true;
    }

    /** requestTime: elapsedRealtime when the refused request was made; limitMs: how long it lasts. */
    public static void markLimited(String url, Long requestTime, Long limitMs) {
        if (url == null || limitMs == null || limitMs <= 0) {
            return;
        }
        long start = requestTime == null ? SystemClock.elapsedRealtime() : requestTime;
        LIMITED_UNTIL.put(url, start + limitMs);
    }

    /** The limit's length in ms: moreInfo is the number itself or JSON with "limitTime". */
    public static Long parseLimitTime(String moreInfo) {
        if (moreInfo == null || moreInfo.trim().isEmpty()) {
            return null;
        }
        String text = moreInfo.trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException notNumber) {
            try {
                JSONObject json = new JSONObject(text);
                return json.has("limitTime") ? json.getLong("limitTime") : null;
            } catch (JSONException notJson) {
                return null;
            }
        }
    }
}
