/*
 * Stand-in for the Doraemon SDK's thread artifact ("THREAD", not served): each request for the
 * artifact gets its own Thread, which runs tasks in a named group. A group runs at most
 * setGroupConcurrents tasks at once (one pool per group name, shared by every Thread of that
 * group); tasks without a group share an unbounded pool. The priority is the pool thread's
 * priority while the task runs.
 */
package com.alibaba.doraemon.threadpool;

import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.impl.threadpool.ThreadLaunchFriendlyType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Thread {
    private static final int DEFAULT_GROUP_CONCURRENTS = 2;
    private static final Map<String, ThreadPoolExecutor> sGroups = new HashMap<String, ThreadPoolExecutor>();
    /** Each group's concurrency, as last set for it. */
    private static final Map<String, Integer> sGroupConcurrents = new HashMap<String, Integer>();
    private static final ExecutorService sShared = newPool("doraemon", 0, Integer.MAX_VALUE, new SynchronousQueue<Runnable>());

    private volatile String mGroup;
    private volatile int mPriority = java.lang.Thread.NORM_PRIORITY;
    private volatile ThreadLaunchFriendlyType mLaunchType = ThreadLaunchFriendlyType.NONE;

    private static ThreadPoolExecutor newPool(final String name, int core, int max, java.util.concurrent.BlockingQueue<Runnable> queue) {
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(core, max, 30L, TimeUnit.SECONDS, queue, r -> {
            java.lang.Thread thread = new java.lang.Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        pool.allowCoreThreadTimeOut(core > 0);
        return pool;
    }

    public Thread addThread2Group(String group) {
        mGroup = group;
        return this;
    }

    public Thread setGroupConcurrents(int concurrents) {
        int size = Math.max(1, concurrents);
        String group = mGroup;
        if (group != null) {
            synchronized (sGroups) {
                sGroupConcurrents.put(group, size);
                ThreadPoolExecutor pool = sGroups.get(group);
                if (pool != null) {
                    if (size > pool.getMaximumPoolSize()) {
                        pool.setMaximumPoolSize(size);
                        pool.setCorePoolSize(size);
                    } else {
                        pool.setCorePoolSize(size);
                        pool.setMaximumPoolSize(size);
                    }
                }
            }
        }
        return this;
    }

    public Thread setPriority(Priority priority) {
        mPriority = priority == null ? java.lang.Thread.NORM_PRIORITY : priority.threadPriority;
        return this;
    }

    public Thread setPriority(int priority) {
        mPriority = Math.max(java.lang.Thread.MIN_PRIORITY, Math.min(java.lang.Thread.MAX_PRIORITY, priority));
        return this;
    }

    public Thread setLaunchFriendlyType(ThreadLaunchFriendlyType type) {
        mLaunchType = type;
        return this;
    }

    private ExecutorService executor() {
        String group = mGroup;
        if (group == null) {
            return sShared;
        }
        synchronized (sGroups) {
            ThreadPoolExecutor pool = sGroups.get(group);
            if (pool == null) {
                Integer size = sGroupConcurrents.get(group);
                int concurrents = size != null ? size : DEFAULT_GROUP_CONCURRENTS;
                pool = newPool(group, concurrents, concurrents, new LinkedBlockingQueue<Runnable>());
                sGroups.put(group, pool);
            }
            return pool;
        }
    }

    public void start(Runnable task) {
        start(null, task);
    }

    /** Runs the task in this Thread's group; a name is given to the pool thread while it runs. */
    public void start(final String name, final Runnable task) {
        final int priority = mPriority;
        executor().execute(() -> {
            java.lang.Thread current = java.lang.Thread.currentThread();
            String oldName = current.getName();
            int oldPriority = current.getPriority();
            if (name != null) {
                current.setName(name);
            }
            current.setPriority(priority);
            try {
                task.run();
            } finally {
                current.setName(oldName);
                current.setPriority(oldPriority);
            }
        });
    }
}
