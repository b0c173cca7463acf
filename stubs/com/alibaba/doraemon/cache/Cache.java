/*
 * Stand-in for the Doraemon SDK's disk cache interface (not served by any registry): the members
 * that CacheImpl, AvatarCacheImpl and CacheImplProxy implement and their callers use.
 */
package com.alibaba.doraemon.cache;

import java.io.InputStream;

public interface Cache {
    boolean appendHuge(String key, InputStream dataIn, byte[] description);

    boolean clear();

    void close();

    long getCacheSize();

    boolean has(String key);

    CacheEntity read(String key);

    boolean remove(String key);

    void setAppCacheFactor(float percent);

    void setCacheDir(String cacheDir);

    void setCacheSizeExtendTimes(int times);

    void setSdcardFactor(float percent);

    boolean wirteHuge(String key, long offset, InputStream dataIn, boolean end, byte[] description);

    boolean write(String key, byte[] data, byte[] description);

    boolean wirteHuge(String key, InputStream dataIn, byte[] description);

    boolean write(String key, byte[] data, int length, byte[] description);
}
