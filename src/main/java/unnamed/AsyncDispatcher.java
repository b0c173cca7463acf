package unnamed;

import android.os.Handler;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncDispatcher implements RequestExecutor2 {

    public final Handler mainHandler;
    public static final int CORE_POOL_SIZE = 4;
    public static final int MAX_POOL_SIZE = 6;
    public static final int KEEP_ALIVE_SECONDS = 30;
    public static final int QUEUE_CAPACITY = 10;

    public ThreadPoolExecutor executor;

    {
        mainHandler = new Handler();
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(QUEUE_CAPACITY),
                new ThreadPoolExecutor.CallerRunsPolicy()
        );
    }

    @Override
    public <T extends Request2.Payload> void register(final T payload, final Callback3<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.notifyResult(payload);
                }
            }
        });
    }

    @Override
    public <T extends Request2.Payload> void request(final String name, final String value, final Callback3<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.notifyEvent(name, value);
                }
            }
        });
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
