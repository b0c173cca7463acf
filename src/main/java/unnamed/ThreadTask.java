/*
 * Runs the subclass's fetch on a PriorityExecutor at the task's priority and hands the outcome to
 * the callback on the main thread through MAIN_HANDLER. Success and failure go through a Result
 * and deliver. In async mode the Result is built in a second executor task and passes through the
 * prepareResult hook; otherwise it is built on whatever thread fetch reports on, and prepareResult
 * is skipped. onResult bypasses Result and deliver and is posted straight to the main thread. A
 * failure with code "408" sets timedOut after its own delivery, and from then on deliver drops
 * every success and failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.doraemon.Priority;

public abstract class ThreadTask<V, T> {
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public boolean async;
    public ResultCallback18<? super T> callback;
    public PriorityExecutor executor;
    public Priority priority = Priority.HIGH;
    /**
     * Written from executor tasks and read in deliver, hence volatile; only setTimedOut can set it
     * back to false.
     */
    public volatile boolean timedOut = false;

    public ThreadTask(ResultCallback18<? super T> callback, boolean async, PriorityExecutor executor, Priority priority) {
        this.async = async;
        this.callback = callback;
        this.executor = executor;
        this.priority = priority;
    }

    /**
     * This form keeps the default Priority.HIGH.
     */
    public ThreadTask(ResultCallback18<? super T> callback, boolean async, PriorityExecutor executor) {
        this.async = async;
        this.callback = callback;
        this.executor = executor;
    }

    public ThreadTask<V, T>.Result prepareResult(ThreadTask<V, T>.Result result) {
        return result;
    }

    public V getValue() {
        return null;
    }

    public final void deliver(final ThreadTask<V, T>.Result result) {
        // Example: a failure with "408" is delivered because the flag is still false. The flag is
        // then set, and a later success stops at this check without posting.
        if (!this.timedOut) {
            MAIN_HANDLER.post(new DeliverTask(result));
        }
    }

    public class DeliverTask implements Runnable {
        public ThreadTask<V, T>.Result result;

        public DeliverTask(ThreadTask<V, T>.Result result) {
            this.result = result;
        }

        @Override
        public void run() {
            // Runs on the main thread and reads callback only when it runs, so a null callback
            // drops the result; code and message reach the callback only on failure.
            if (result.success) {
                if (callback != null) {
                    callback.onSuccess(result.data);
                }
            } else if (callback != null) {
                callback.onException(result.code, result.message);
            }
        }
    }

    public void execute() {
        TraceSpan traceSpan = null;
        try {
            // The span covers only handing the job to the executor. It is finished once execute
            // returns, before fetch completes, and it is aborted and rethrown if submission
            // throws.
            traceSpan = Tracer.startSpan("[TAG] ThreadTask", "base");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // fetch always receives null as its value here.
                    fetch(null, new ResultCallback18<T>() {
                        @Override
                        public void onSuccess(final T data) {
                            if (isAsync(ThreadTask.this)) {
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Result result = new Result();
                                        result.success = true;
                                        // Successful results always carry code "200".
                                        result.code = "200";
                                        result.data = data;
                                        // The flag is read when the Result is built, which in
                                        // async mode happens in a later executor task than the
                                        // callback.
                                        result.timedOut = isTimedOut(ThreadTask.this);
                                        deliver(prepareResult(result));
                                    }
                                }, priority);
                                return;
                            }
                            Result result = new Result();
                            result.success = true;
                            result.code = "200";
                            result.data = data;
                            result.timedOut = timedOut;
                            deliver(result);
                        }

                        @Override
                        public void onException(final String code, final String message) {
                            if (isAsync(ThreadTask.this)) {
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Result result = new Result();
                                        result.success = false;
                                        result.code = code;
                                        result.message = message;
                                        result.timedOut = isTimedOut(ThreadTask.this);
                                        deliver(prepareResult(result));
                                        // Setting the flag after this failure's own delivery lets
                                        // the timeout itself still reach the callback.
                                        if ("408".equals(code)) {
                                            timedOut = true;
                                        }
                                    }
                                }, priority);
                                return;
                            }
                            Result result = new Result();
                            result.success = false;
                            result.code = code;
                            result.message = message;
                            result.timedOut = timedOut;
                            deliver(result);
                            if ("408".equals(code)) {
                                timedOut = true;
                            }
                        }

                        @Override
                        public void onResult(final T data, final int rspCode) {
                            // This path skips deliver, so it is posted even after a timeout; the
                            // callback is checked for null on the main thread.
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getCallback(ThreadTask.this) != null) {
                                        callback.onResult(data, rspCode);
                                    }
                                }
                            });
                        }
                    });
                }
            }, this.priority);
        } catch (Throwable e) {
            Tracer.abortSpan(traceSpan);
            throw e;
        }
        traceSpan.finish();
    }

    public abstract void fetch(V value, ResultCallback18<T> resultCallback);

    public class Result {
        public String code;
        public T data;
        public String message;
        public boolean success;
        public boolean timedOut;
    }

    /**
     * Static accessors used by the nested callbacks; setTimedOut returns the value it stored.
     */
    public static PriorityExecutor getExecutor(ThreadTask threadTask) {
        return threadTask.executor;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static Priority getPriority(ThreadTask threadTask) {
        return threadTask.priority;
    }

    public static void dispatchResult(ThreadTask threadTask, ThreadTask.Result result) {
        threadTask.deliver(result);
    }

    public static boolean isAsync(ThreadTask threadTask) {
        return threadTask.async;
    }

    public static ResultCallback18 getCallback(ThreadTask threadTask) {
        return threadTask.callback;
    }

    public static boolean isTimedOut(ThreadTask threadTask) {
        return threadTask.timedOut;
    }

    public static boolean setTimedOut(ThreadTask threadTask, boolean flag) {
        threadTask.timedOut = flag;
        return flag;
    }
}
