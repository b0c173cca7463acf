/*
 * Stand-in for the Doraemon SDK's cache entry interface (not served by any registry): the members
 * that CacheEntityImpl implements and the callers read.
 */
package com.alibaba.doraemon.cache;

import java.io.InputStream;

public interface CacheEntity {
    void closeCacheData();

    InputStream getCacheData();

    byte[] getCacheDescription();

    boolean isIntegrity();

    long length();
}
