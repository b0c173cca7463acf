/*
 * Adds timed resends to an RPC callback. The constructor fixes the retry budget and posts
 * retryRunnable, which bumps retryCount, calls resend and posts itself again while the budget
 * allows; getRequestBuilder shortens the request timeout as retryCount grows. The first success,
 * or an error that is not a tolerated 408, sets cancelled, removes the pending runnable and
 * reaches the superclass once; later calls are ignored.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

import java.lang.reflect.Method;
import androidx.annotation.CallSuper;

/**
 * RPC调用请求响应：请求超时自动重试
 * - 重试次数上限：maxTotalDelay / INITIAL_DELAY_MS
 */
public abstract class TimeoutRetryCallback<T> extends RpcCallback<T> {

    public static final String TIMEOUT_TAG = "RequestTimeoutRetryCallback";
    public static final String TIMEOUT_CODE = "408";
    public static final int MAX_RETRY_COUNT = 3;
    /** 初始延时(毫秒) */
    public static final long INITIAL_DELAY_MS = 2000;
    /** 最长等待时间(毫秒) */
    public static final long MAX_TOTAL_DELAY_MS = 120000;
    /** 实际延时最大值(毫秒) */
    public long totalDelay;
    /** 延时(毫秒)递增步数 */
    public long stepDelay;
    public Object[] args;
    public Method method;
    public Object result;
    public String tag;
    /** 最大重试次数 */
    public int maxRetries;
    /** 当前重试次数 */
    public int retryCount = 0;
    /** 返回超时次数 */
    public int timeoutCount = 0;
    /** 是否已取消（成功或超次数） */
    public boolean cancelled = false;

    public TimeoutRetryCallback() {
        // A subclass override of getMaxTotalDelay runs here, before that subclass's own fields are
        // set; results above 120000 are capped.
        this.totalDelay = this.getMaxTotalDelay();
        if ( this.totalDelay > MAX_TOTAL_DELAY_MS )
            this.totalDelay = MAX_TOTAL_DELAY_MS;
        this.stepDelay = INITIAL_DELAY_MS;
        // With the default 120000 and step 2000 this gives 60, capped to MAX_RETRY_COUNT, so
        // maxRetries is 3.
        this.maxRetries = computeRetryCount(this.stepDelay, this.totalDelay);
        // retryRunnable is already set here because field initializers run before the constructor
        // body.
        this.scheduleRetry();
    }

    public final void scheduleRetry(){
        // With maxRetries 3, posts happen at retryCount 0 and 1, so the runnable resends at most
        // twice, each after a fixed 2000 delay.
        if ( this.retryCount < this.maxRetries - 1) {
            MainThread.handler().postDelayed(this.retryRunnable, this.stepDelay);
        }
    }

    public final void cancelRetry(){
        if ( this.retryRunnable != null ) {
            MainThread.handler().removeCallbacks(this.retryRunnable);
        }
    }

    public long getInitialDelay(){
        return INITIAL_DELAY_MS;
    }

    /** 根据重试次数和每次递增步数计算延时时长 */
    public final long computeDelay(int currentCount){
        // With the defaults, retryCount 0, 1 and 2 give timeouts of 120000, 118000 and 116000;
        // once cancelled or out of retries it returns 0, which applyDelay ignores.
        return  !this.cancelled && currentCount < this.maxRetries
                ? this.totalDelay - currentCount * this.stepDelay
                : 0L;
    }

    /** 累计递增延时总时长(可重写) */
    public long getMaxTotalDelay(){
        return MAX_TOTAL_DELAY_MS;
    }

    /** 根据累计最大延时、初始延时计算最大重试次数 */
    public final int computeRetryCount(final long stepDelay, final long maxTotal){
        final long step = (stepDelay <= 0 ) ? this.stepDelay : stepDelay;
        int total = (int) (maxTotal / step);
        int retry = total;
        if ( retry * step > maxTotal ) {
            retry = retry - 1;
        }
        // A remainder adds one more attempt: a total of 5000 with step 2000 gives 2 plus 1, so 3.
        if ( maxTotal % step > 0 ) {
            retry = retry + 1;
        }
        return retry > MAX_RETRY_COUNT ? MAX_RETRY_COUNT : retry;
    }

    @Override
    public final ApiRequest.Builder getRequestBuilder() {
        final ApiRequest.Builder builder = this.requestBuilder;
        applyDelay(builder);
        return builder;
    }

    public final void applyDelay(final ApiRequest.Builder builder){
        if ( builder == null ) return;
        long md = this.computeDelay(this.retryCount);
        if (md > 0) {
            builder.request.timeout = md;
        }
    }

    public Runnable retryRunnable = new Runnable(){

        @Override
        public void run() {
            if ( TimeoutRetryCallback.this.cancelled )
                return;

            TimeoutRetryCallback.this.retryCount = TimeoutRetryCallback.this.retryCount + 1;

            TimeoutRetryCallback.this.resend();

            TimeoutRetryCallback.this.scheduleRetry();
        }
    };

    @Override
    public void onPartialResult(T content) {
        return;
    }

    @Override
    public void onSuccess(T content) {
        // Only the first success is delivered; setting cancelled and removing the pending resend
        // stops later callbacks and resends.
        if ( this.cancelled ) return;

        this.cancelled = true;
        this.cancelRetry();

        super.onSuccess(content);
    }

    @Override
    @CallSuper
    public boolean setTag(String id) {
        this.tag = id;
        return super.setTag(id);
    }

    @Override
    public void onError(ResultError error, Throwable throwable){
        // timeoutCount grows only for non-null 408 errors; with maxRetries 3 the first two are
        // ignored and the third is passed on, while any other error is passed on at once.
        if ( this.cancelled ||
                (error != null && TIMEOUT_CODE.equals(error.code) && ++this.timeoutCount < this.maxRetries)
        ){
            return;
        }
        this.cancelled = true;
        this.cancelRetry();
        super.onError(error, throwable);
    }

}
