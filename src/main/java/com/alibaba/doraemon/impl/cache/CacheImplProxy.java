/*
 * Routes Cache calls between two stores: a CacheImpl built for this proxy, and the avatar cache
 * fetched from the "AVATARCACHE" artifact. Key-based calls go to the avatar cache only when the
 * key ends with "?type_image_biz=avatar". All other keys, including null and empty ones, go to the
 * general cache. The configuration setters pass null to getCache, so they configure only the
 * general cache, and clear also touches only the general cache. close and getCacheSize cover both
 * stores.
 */
package com.alibaba.doraemon.impl.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.cache.Cache;
import com.alibaba.doraemon.cache.CacheEntity;

import java.io.InputStream;

public class CacheImplProxy implements Cache{
    public static final String TAG = "CacheImplProxy";

    private final CacheImpl cache;
    private final AvatarCacheImpl avatarCache;

    public CacheImplProxy(Context context){
        // The artifact is cast to AvatarCacheImpl, so it must be of that type; close and
        // getCacheSize use it without a null check.
        avatarCache = (AvatarCacheImpl)Doraemon.getArtifact("AVATARCACHE");
        cache = new CacheImpl(context);
    }

    @Override
    public boolean appendHuge(String key, InputStream dataIn, byte[] description) {
        return getCache(key).appendHuge(key, dataIn, description);
    }

    @Override
    public boolean clear() {
        // Only the general cache is cleared; avatar entries stay.
        return cache.clear();
    }

    @Override
    public void close() {
        avatarCache.close();
        cache.close();
    }

    @Override
    public long getCacheSize() {
        long avatarCacheSize = avatarCache.getCacheSize();
        long cacheSize = cache.getCacheSize();
        // Reports the combined size of both stores.
        return avatarCacheSize + cacheSize;
    }

    @Override
    public boolean has(String key) {
        return getCache(key).has(key);
    }

    @Override
    public CacheEntity read(String key) {
        return getCache(key).read(key);
    }

    @Override
    public boolean remove(String key) {
        return getCache(key).remove(key);
    }

    @Override
    public void setAppCacheFactor(float percent) {
        // A null key always selects the general cache, so the avatar cache keeps its own factor.
        getCache(null).setAppCacheFactor(percent);
    }

    @Override
    public void setCacheDir(String cacheDir) {
        getCache(null).setCacheDir(cacheDir);
    }

    @Override
    public void setCacheSizeExtendTimes(int times) {
        getCache(null).setCacheSizeExtendTimes(times);
    }

    @Override
    public void setSdcardFactor(float percent) {
        getCache(null).setSdcardFactor(percent);
    }

    @Override
    public boolean wirteHuge(String key, long offset, InputStream dataIn, boolean end, byte[] description) {
        return getCache(key).wirteHuge(key, offset, dataIn, end, description);
    }

    @Override
    public boolean write(String key, byte[] data, byte[] description) {
        return getCache(key).write(key, data, description);
    }

    @Override
    public boolean wirteHuge(String key, InputStream dataIn, byte[] description) {
        return getCache(key).wirteHuge(key, dataIn, description);
    }

    @Override
    public boolean write(String key, byte[] data, int offset, byte[] description) {
        return getCache(key).write(key, data, offset, description);
    }

    /**
     * Only the suffix is tested: "a.png?type_image_biz=avatar" goes to the avatar cache, while
     * "a.png?type_image_biz=avatar&x=1" goes to the general cache.
     */
    private Cache getCache(String key){
        if(TextUtils.isEmpty(key)){
            return cache;
        }
        if(key.endsWith("?type_image_biz=avatar")){
            return avatarCache;
        }
        return cache;
    }
}
