/*
 * Keeps reusable entries in per-key FIFO queues, guarded by the instance lock, and hands them back
 * by key. Entries are recycled when offered and reused when polled. Entries that leave through
 * clear, evict or trim are cleaned up later on the ThreadHelper scheduler. After each change the
 * optional observer is told the key's remaining queue size, always outside the lock, so the
 * observer can call back into the cache. Queues keep insertion order, so poll and trim take the
 * oldest entries first.
 */
package owt.base.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.webrtc.mozi.cache.Cache;

import owt.base.log.OwtLog;
import owt.base.thread.ThreadHelper;

import unnamed.LabelAppender;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OwtCache<T extends Cache.Entry> implements Cache<T> {

    private static final String TAG = "OwtCache";

    @NonNull
    private final Map<String, Queue<T>> entryCache = new LinkedHashMap<>();
    @NonNull
    private final Class<T> entryClass;
    @Nullable
    private final OwtCacheObserver cacheObserver;

    public OwtCache(@NonNull Class<T> entryClass, @Nullable OwtCacheObserver.Factory factory) {
        this.entryClass = entryClass;
        // The observer is built from this cache itself, so it can later call trim and evict on it;
        // a null factory, or a factory that returns null, leaves the cache unobserved.
        this.cacheObserver = factory == null ? null : factory.create(entryClass, this);
    }
    
    private void traceLog(String msg) {
        msg = LabelAppender.withLabel(msg, " -> ")
                .append(entryClass).toString();
        OwtLog.i(TAG, msg);
    }

    @Override
    public void clear() {
        // Entries are gathered under the lock, but the observer call and cleanup happen after the
        // lock is released, so neither runs while the lock is held.
        List<T> expiredEntries = new ArrayList<>();
        synchronized (this) {
            if (entryCache.isEmpty()) {
                return;
            }
            Queue<T> queue;
            // iterate over a copy of the keys, entries are removed inside the loop
            for (String key : new ArrayList<>(entryCache.keySet())) {
                queue = entryCache.remove(key);
                if (queue != null && !queue.isEmpty()) {
                    expiredEntries.addAll(queue);
                    queue.clear();
                }
            }
        }
        if (!expiredEntries.isEmpty()) {
            traceLog("clear cache, total: " + expiredEntries.size());
            if (cacheObserver != null) {
                // Only one clear notification is sent, and only when at least one entry was
                // dropped; an empty cache returns early without it.
                cacheObserver.onCacheClear();
            }
            for (T entry : expiredEntries) {
                ThreadHelper.getScheduler().execute(new Runnable() {
                    @Override
                    public void run() {
                        traceLog("cleanup entry");
                        entry.cleanup();
                    }
                });
            }
        }
    }

    @Override
    public void evict(String key, @Nullable T value) {
        if (value != null) {
            int remain = 0;
            synchronized (this) {
                Queue<T> queue = entryCache.get(key);
                // Nothing is scheduled unless this entry is still queued under the key, so an
                // entry that was already polled or trimmed is not cleaned up here.
                if (queue != null && queue.remove(value)) {
                    remain = queue.size();
                    ThreadHelper.getScheduler().execute(new Runnable() {
                        @Override
                        public void run() {
                            traceLog("evictClean entry, key: " + key);
                            value.cleanup();
                        }
                    });
                }
            }
            traceLog("evict cache, key: " + key + ", value: " + value + ", remain: " + remain);
            if (cacheObserver != null) {
                cacheObserver.onCacheRemove(key, value, remain);
            }
        }
    }

    @Override
    public void offer(String key, @Nullable T value) {
        if (value != null) {
            // The entry is recycled before it is queued and visible to poll; poll calls the
            // matching reuse.
            value.recycle();
            int remain;
            synchronized (this) {
                Queue<T> queue = entryCache.get(key);
                if (queue == null) {
                    queue = new LinkedList<>();
                    entryCache.put(key, queue);
                }
                // Offers are not checked for duplicates, so the same entry offered twice is queued
                // twice.
                queue.offer(value);
                remain = queue.size();
            }
            traceLog("offer cache, key: " + key + ", value: " + value + ", remain: " + remain);
            if (cacheObserver != null) {
                cacheObserver.onCacheAdd(key, value, remain);
            }
        }
    }

    @Override
    public T poll(String key) {
        T value;
        int remain;
        synchronized (this) {
            Queue<T> queue = entryCache.get(key);
            if (queue != null) {
                // A missing key or an empty queue gives null with a remaining count of 0, and the
                // observer is not called.
                value = queue.poll();
                remain = queue.size();
            } else {
                value = null;
                remain = 0;
            }
        }
        traceLog("poll cache, key: " + key + ", value: " + value + ", remain: " + remain);
        if (value != null && cacheObserver != null) {
            cacheObserver.onCacheRemove(key, value, remain);
        }
        if (value != null) {
            // The entry leaves the cache here, so it is reused.
            value.reuse();
        }
        return value;
    }

    @Override
    public void trim(String key, int expectCount) {
        List<T> expiredEntries;
        int remain;
        synchronized (this) {
            Queue<T> queue = entryCache.get(key);
            if (queue == null) {
                return;
            }
            remain = queue.size();
            // expectCount is how many entries to keep: with 5 queued and expectCount 2, the 3
            // oldest are polled and remain ends at 2, which every log line and observer call below
            // reports.
            int expiredCount = remain - expectCount;
            if (expiredCount <= 0) {
                return;
            }
            expiredEntries = new ArrayList<>(expiredCount);
            for (int i = 0; i < expiredCount; i++) {
                T entry = queue.poll();
                if (entry != null) {
                    expiredEntries.add(entry);
                    remain--;
                }
            }
        }
        if (!expiredEntries.isEmpty()) {
            for (T entry : expiredEntries) {
                traceLog("trim cache, key: " + key + ", value: " + entry + ", remain: " + remain);
                if (cacheObserver != null) {
                    cacheObserver.onCacheRemove(key, entry, remain);
                }
                ThreadHelper.getScheduler().execute(new Runnable() {
                    @Override
                    public void run() {
                        traceLog("trimCleanup entry, key: " + key);
                        entry.cleanup();
                    }
                });
            }
        }
    }
}
