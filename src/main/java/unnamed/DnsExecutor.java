/*
 * Runs submitted Callable tasks on one shared scheduled thread pool. getInstance creates that
 * executor on first use. The constructor sizes the pool from the CPU entries counted in sysfs by
 * getCpuCount, and submitTask hands each task to the pool.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class DnsExecutor implements TaskExecutor2 {

    /**启用的线程倍数*/
    public static final int THREAD_MULTIPLIER = 2;

    public static volatile DnsExecutor instance;

    public ScheduledExecutorService executor;

    public DnsExecutor() {
        final int cpuCoreNum = getCpuCount();
        // Pool size is twice the counted cores, so 4 cpu entries give 8 threads; a count of 0 is
        // treated as 2, which gives 4 threads.
        executor = Executors.newScheduledThreadPool(THREAD_MULTIPLIER * (cpuCoreNum == 0 ? 2 : cpuCoreNum), new ThreadFactory() {
            public AtomicInteger counter = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                // Threads are named DNS-1, DNS-2 and so on, in creation order.
                thread.setName("DNS-" + counter.getAndIncrement());
                return thread;
            }
        });
    }

    public static TaskExecutor2 getInstance() {
        if (instance == null) {
            synchronized (DnsExecutor.class) {
                if (instance == null) {
                    instance = new DnsExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public void submitTask(String name, Callable<?> task) {
        // The name argument is unused and the returned Future is dropped, so the caller sees
        // neither the result nor any exception the task throws.
        executor.submit(task);
    }

    public final int getCpuCount() {
        int coreNum;
        try {
            class CpuCoreCounter implements FileFilter {
                @Override
                public boolean accept(File file) {
                    if (Pattern.matches("cpu[0-9]", file.getName())) {
                        return true;
                    }
                    return false;
                }
            }

            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuCoreCounter());
            // If listFiles returns null, reading its length throws and the catch below falls back
            // to 2; an empty match also gives 2.
            if (files.length > 0) {
                coreNum = files.length;
            } else{
                coreNum = 2;
            }
        } catch(Exception e) {
            e.printStackTrace();
            coreNum = 2;
        }
        return coreNum;
    }
}
