/*
 * Observes one cache and schedules clean-up work on a Handler bound to the main looper, using the
 * latest per-key count the cache reports. When a key's count goes over the limit, a trim is queued
 * 500 ms later, replacing a pending trim queued with that key. With a positive keep-alive, each
 * added entry also gets its own delayed evict. Removal reports refresh the count and cancel
 * pending work once the key is empty, and a clear drops every count and message.
 */
package owt.base.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.mozi.cache.Cache;

import owt.base.log.OwtLog;
import owt.base.utils.ConvertUtil;

import androidx.annotation.NonNull;

public class OwtCacheCleaner extends OwtCacheObserver implements Handler.Callback {

    private static final String TAG = "OwtCacheCleaner";

    private static final int MSG_TRIM = 1;
    private static final int MSG_EVICT = 2;
    private static final String KEY_CACHE = "cache_key";

    private final Handler handler;
    private final int maxCacheSize;
    private final long keepAliveTimeout;
    private final Map<String, Integer> cacheCount = new ConcurrentHashMap<>();

    public OwtCacheCleaner(Cache<? extends Cache.Entry> cache, int maxCacheSize, long keepAliveTimeout) {
        super(cache);
        this.maxCacheSize = maxCacheSize;
        this.keepAliveTimeout = keepAliveTimeout;
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    private void evictCache(String key, Cache.Entry entry) {
        if (!TextUtils.isEmpty(key) && entry != null) {
            // The evict reaches the cache only while the last reported count for the key is
            // positive; the raw cast is needed because the cache field has a wildcard entry type.
            if (ConvertUtil.convertInteger(cacheCount.get(key)) > 0) {
                ((Cache) cache).evict(key, entry);
            }
        }
    }

    private void trimCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            int total = ConvertUtil.convertInteger(cacheCount.get(key));
            // The count is read when the message runs, not when it was queued, so a key that
            // shrank in the meantime is left alone.
            if (total > maxCacheSize) {
                cache.trim(key, total - maxCacheSize);
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_TRIM) {
            String key = (String) msg.obj;
            OwtLog.i(TAG, "CleanerTask trim cache, key: " + key);
            trimCache(key);
        } else if (msg.what == MSG_EVICT) {
            String key = msg.getData().getString(KEY_CACHE);
            Cache.Entry entry = (Cache.Entry) msg.obj;
            OwtLog.i(TAG, "CleanerTask evict cache, key: " + key + ", value: " + entry);
            evictCache(key, entry);
        }
        return true;
    }

    @Override
    public void onCacheAdd(@NonNull String key, @NonNull Cache.Entry entry, int total) {
        cacheCount.put(key, total);
        if (total > maxCacheSize) {
            handler.removeMessages(MSG_TRIM, key);
            handler.sendMessageDelayed(Message.obtain(handler, MSG_TRIM, key), 500);
        }
        // The entry itself is the message object, so an entry added again while its evict is still
        // pending keeps the earlier deadline.
        if (keepAliveTimeout > 0 && !handler.hasMessages(MSG_EVICT, entry)) {
            Message msg = Message.obtain(handler, MSG_EVICT, entry);
            msg.getData().putString(KEY_CACHE, key);
            handler.sendMessageDelayed(msg, keepAliveTimeout);
        }
    }

    @Override
    public void onCacheClear() {
        cacheCount.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCacheRemove(@NonNull String key, @NonNull Cache.Entry entry, int total) {
        cacheCount.put(key, total);
        if (total <= 0) {
            handler.removeMessages(MSG_TRIM, key);
            handler.removeMessages(MSG_EVICT, entry);
        }
    }
}
