/*
 * Process-wide executor for RPC work, created lazily through a holder class and reached through
 * getInstance. Each thread is named with a shared prefix and an increasing number.
 */
package unnamed;

import com.alibaba.doraemon.utils.StringUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import androidx.annotation.NonNull;

public class RpcThreadPool {
    public static final String THREAD_NAME = "RPCThreadExecutor";
    public final ThreadPoolExecutor executor;
    /**
     * Starts at 1, so the threads are named "#1", "#2" and so on after the prefix.
     */
    public final AtomicInteger threadIndex = new AtomicInteger(1);

    public RpcThreadPool() {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override // java.util.concurrent.ThreadFactory
            public Thread newThread(@NonNull Runnable runnable) {
                return new Thread(runnable, StringUtils.getAppendString(RpcThreadPool.THREAD_NAME, " #", String.valueOf(RpcThreadPool.this.threadIndex.getAndIncrement())));
            }
        };
        // With an unbounded LinkedBlockingQueue, the pool runs at most two threads, because extra
        // threads start only when the queue is full; the Integer.MAX_VALUE maximum and the
        // 60-second keep-alive therefore never apply.
        this.executor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
    }

    public void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    public static RpcThreadPool getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder class loads on the first getInstance call, and JVM class initialization builds
     * the pool exactly once.
     */
    public static final class SingletonHolder {
        public static final RpcThreadPool instance = new RpcThreadPool();

        public static RpcThreadPool getInstance() {
            return instance;
        }
    }
}
