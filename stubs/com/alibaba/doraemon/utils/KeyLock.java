/*
 * Stand-in for the Doraemon SDK's per-key lock (not served by any registry): lock(key) blocks
 * while another thread holds the same key; different keys never wait for each other. Reentrant
 * for the holding thread.
 */
package com.alibaba.doraemon.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class KeyLock<K> {
    private final Map<K, ReentrantLock> mLocks = new HashMap<>();
    private final Map<K, Integer> mUsers = new HashMap<>();

    public void lock(K key) {
        ReentrantLock lock;
        synchronized (mLocks) {
            lock = mLocks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                mLocks.put(key, lock);
            }
            Integer users = mUsers.get(key);
            mUsers.put(key, users == null ? 1 : users + 1);
        }
        lock.lock();
    }

    public void unlock(K key) {
        synchronized (mLocks) {
            ReentrantLock lock = mLocks.get(key);
            if (lock == null || !lock.isHeldByCurrentThread()) {
                return;
            }
            lock.unlock();
            int users = mUsers.get(key) - 1;
            if (users == 0) {
                mUsers.remove(key);
                mLocks.remove(key);
            } else {
                mUsers.put(key, users);
            }
        }
    }
}
