/*
 * Base for RPC calls that turns a raw result of type T into V with convertResult and reports it,
 * or an error code and reason, to a ResultCallback18. The constructor sets up the interceptor
 * chain. For a positive timeout it also adds an interceptor that starts a main-thread timer when
 * its event fires. With a timeout armed, the completed flag lets only the first of success, error
 * or timeout reach the callback; without one, every success or error is forwarded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.selrovel.idl.service.ResultError;

public abstract class RpcRequestBase<T, V> extends RpcCallHandler<T> {
    /**
     * One Handler on the main looper, shared by all instances, so timeout tasks run on the main
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public ResultCallback18<V> callback;
    public boolean hasTimeout = false;
    public String requestId;
    public Runnable timeoutTask;
    private final AtomicBoolean completed = new AtomicBoolean(false);

    /**
     * Called only on success and only when a callback is set; its value goes to
     * callback.onSuccess.
     */
    public abstract V convertResult(T t);

    public RpcRequestBase(ResultCallback18<V> resultCallback18) {
        this(resultCallback18, 0L);
    }

    public RpcRequestBase(ResultCallback18<V> resultCallback18, long timeoutMs) {
        this(resultCallback18, null, timeoutMs);
    }

    public RpcRequestBase(ResultCallback18<V> resultCallback18, String bizUnit) {
        this(resultCallback18, bizUnit, 0L);
    }

    public RpcRequestBase(ResultCallback18<V> resultCallback18, String bizUnit, long timeoutMs) {
        this.callback = resultCallback18;
        // Interceptor order: AppConfig2 first, then BizUnit when bizUnit resolves to one, then the
        // timeout listener. After that, DefaultRetryPolicy is inserted and DefaultNetworkPolicy is
        // removed.
        this.addLastInterceptor(AppConfig2.Holder.instance);
        BizUnit of = BizUnit.of(bizUnit);
        if (of != null) {
            this.addLastInterceptor(of);
        }
        // Only a positive timeoutMs arms the timeout. hasTimeout gates the later removeCallbacks calls.
        if (timeoutMs > 0) {
            this.hasTimeout = true;
            // Schedules a timeout error once the call has started
            this.addLastInterceptor(new EventListener() {
                @Override
                public void onEvent(SessionStore ctx) {
                    // Kept in timeoutTask so onSuccess and notifyError can cancel it.
                    RpcRequestBase.this.timeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            // Goes through notifyError(String, String), so it is dropped if a
                            // result already arrived; with timeoutMs 5000 it fires 5 seconds after
                            // the event unless cancelled.
                            RpcRequestBase.this.notifyError("408", "REQUEST_TIMEOUT_ERR");
                        }
                    };
                    RpcRequestBase.mainHandler.postDelayed(RpcRequestBase.this.timeoutTask, timeoutMs);
                }

            });
        }
        this.insertInterceptor(DefaultRetryPolicy.Holder.INSTANCE);
        this.removeInterceptor(DefaultNetworkPolicy.Holder.INSTANCE);
    }

    public String getUrl() {
        ApiRequest.Builder ctx = this.getCallContext();
        // Null when there is no call context yet.
        return ctx != null ? ctx.build().getRouteCode() : null;
    }

    public String getRequestId() {
        // An id is generated once and stored as the "mid" attachment. An empty id counts as unset,
        // and later calls return the same id.
        if (TextUtils.isEmpty(this.requestId)) {
            this.requestId = IdGenerator.next().toString();
            this.putAttachment("mid", this.requestId);
        }
        return this.requestId;
    }

    @Override
    public void notifyError(ResultError resultError, Throwable failure) {
        super.notifyError(resultError, failure);
        // A null resultError yields code "101001" and the throwable's message. If failure is also null,
        // the message is "UNKNOWN_ERR".
        String code = resultError == null ? "101001" : resultError.code;
        String reason = resultError == null ? failure == null ? "UNKNOWN_ERR" : failure.getMessage() : resultError.reason;
        // Logged with the route code from getUrl, which may be null.
        TraceUploader.logTrace("[TAG] Rpc err", StringBuilders.of("[RPC] err ", this.getUrl(), " ", code, " ").append(reason).toString(), "base");
        this.notifyError(code, reason);
    }

    public void notifyError(String code, String reason) {
        if (this.hasTimeout) {
            // The first completion sets completed; any later success, error or timeout returns
            // here without reaching the callback.
            if (!this.completed.compareAndSet(false, true)) {
                return;
            }
            mainHandler.removeCallbacks(this.timeoutTask);
        }
        // A null callback drops the result without notice.
        if (this.callback != null) {
            this.callback.onException(code, reason);
        }
    }

    @Override
    public void onSuccess(T t) {
        // The base class handles the result before the guard, so it sees even results the callback
        // never gets.
        super.onSuccess(t);
        if (this.hasTimeout) {
            if (!this.completed.compareAndSet(false, true)) {
                return;
            }
            mainHandler.removeCallbacks(this.timeoutTask);
        }
        if (this.callback != null) {
            this.callback.onSuccess(this.convertResult(t));
        }
    }
}
