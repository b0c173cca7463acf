package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.selrovel.idl.service.ResultError;

/**
 * Adapts an RPC call to ResultCallback18, converting results through convertResult. It can also
 * report a timeout.
 */
public abstract class RpcRequestBase<T, V> extends RpcCallHandler<T> {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public ResultCallback18<V> callback;
    public boolean hasTimeout = false;
    public String requestId;
    public Runnable timeoutTask;
    private final AtomicBoolean completed = new AtomicBoolean(false);

    public abstract V convertResult(T t);

    public RpcRequestBase(ResultCallback18<V> resultCallback18) {
        // A timeout of 0 means no timeout is scheduled.
        this(resultCallback18, 0L);
    }

    public RpcRequestBase(ResultCallback18<V> resultCallback18, long j) {
        this(resultCallback18, null, j);
    }

    public RpcRequestBase(ResultCallback18<V> resultCallback18, String str) {
        this(resultCallback18, str, 0L);
    }

    public RpcRequestBase(ResultCallback18<V> resultCallback18, String str, long j) {
        this.callback = resultCallback18;
        // Interceptor order: AppConfig2 first, then BizUnit when str resolves to one, then the
        // timeout listener. After that, DefaultRetryPolicy is inserted and DefaultNetworkPolicy is
        // removed.
        this.addLastInterceptor(AppConfig2.Holder.instance);
        BizUnit of = BizUnit.of(str);
        if (of != null) {
            this.addLastInterceptor(of);
        }
        // Only a positive j arms the timeout. hasTimeout gates the later removeCallbacks calls.
        if (j > 0) {
            this.hasTimeout = true;
            // Schedules a timeout error once the call has started
            this.addLastInterceptor(new EventListener() {
                @Override
                public void onEvent(SessionStore ctx) {
                    RpcRequestBase.this.timeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            // Timeouts go through the same path as other errors, with code "408".
                            RpcRequestBase.this.notifyError("408", "REQUEST_TIMEOUT_ERR");
                        }
                    };
                    // Posted on the main looper, so the timeout error is delivered on the main
                    // thread.
                    RpcRequestBase.mainHandler.postDelayed(RpcRequestBase.this.timeoutTask, j);
                }

            });
        }
        this.insertInterceptor(DefaultRetryPolicy.Holder.INSTANCE);
        this.removeInterceptor(DefaultNetworkPolicy.Holder.INSTANCE);
    }

    public String getUrl() {
        ApiRequest.Builder ctx = this.getCallContext();
        return ctx != null ? ctx.build().getRouteCode() : null;
    }

    /**
     * Generated once and attached as "mid". Later calls return the same id.
     */
    public String getRequestId() {
        if (TextUtils.isEmpty(this.requestId)) {
            this.requestId = IdGenerator.next().toString();
            this.putAttachment("mid", this.requestId);
        }
        return this.requestId;
    }

    @Override
    public void notifyError(ResultError resultError, Throwable th) {
        super.notifyError(resultError, th);
        // A null resultError yields code "101001" and the throwable's message. If th is also null,
        // the message is "UNKNOWN_ERR".
        String str = resultError == null ? "101001" : resultError.code;
        String str2 = resultError == null ? th == null ? "UNKNOWN_ERR" : th.getMessage() : resultError.reason;
        TraceUploader.logTrace("[TAG] Rpc err", StringBuilders.of("[RPC] err ", this.getUrl(), " ", str, " ").append(str2).toString(), "base");
        // The string overload cancels any pending timeout before calling back.
        this.notifyError(str, str2);
    }

    public void notifyError(String str, String str2) {
        if (this.hasTimeout) {
            if (!this.completed.compareAndSet(false, true)) {
                return;
            }
            mainHandler.removeCallbacks(this.timeoutTask);
        }
        if (this.callback != null) {
            this.callback.onException(str, str2);
        }
    }

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        // Cancels the pending timeout before delivering the result. convertResult runs only when a
        // callback is set.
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
