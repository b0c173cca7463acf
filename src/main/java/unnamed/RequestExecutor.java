/*
 * Runs request tasks on a shared fixed pool of three maximum-priority threads and logs the backlog
 * before each submission. getInstance returns the single instance held by InstanceHolder, which is
 * created when that holder class is first initialised. execute reads the queue size, traces it
 * unless the running mode is 4, reports it as a count event when it is not zero, and then submits
 * the task.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.doraemon.Doraemon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestExecutor {

    /**
     * 封装统计数据的 Key
     */
    public static final String QUEUE_SIZE_KEY = "queueSize";
    public final ExecutorService mExecutor;
    public LinkedBlockingQueue<Runnable> queue;

    public static RequestExecutor getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 初始化默认的 RequestExecutor 对象
     */
    public RequestExecutor() {
        queue = new LinkedBlockingQueue<>();
        // Core and maximum sizes are both 3 and the queue is unbounded, so extra tasks wait
        // instead of being rejected. The keep-alive of 0 has no effect because no threads beyond
        // the core ones are created.
        mExecutor = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
            public final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "requestExecutor# " + threadNumber.getAndIncrement());
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        });
    }

    public void execute(Runnable command) {
        // The size is read before submitting and does not include this command. For example, with
        // all three threads busy and two tasks waiting, 2 is reported.
        int size = queue.size();
        // Running mode 4 skips tracing
        if (4 != Doraemon.getRunningMode()) {
            TraceUtils.trace("rpc", "rpc", "[RequestExecutors] execute, queueSize = " + size);
        }
        if (size > 0) {
            StatisticsProvider.get().commitCountEvent("rpc", RequestExecutor.QUEUE_SIZE_KEY, size);
        }
        mExecutor.execute(command);
    }

    public static class InstanceHolder {
        public static final RequestExecutor INSTANCE = new RequestExecutor();
        public static RequestExecutor get() {
            return INSTANCE;
        }
    }
}
