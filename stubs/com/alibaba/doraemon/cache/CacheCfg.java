/*
 * Stand-in for the Doraemon SDK's cache configuration interface (not served by any registry).
 */
package com.alibaba.doraemon.cache;

public interface CacheCfg {
    void setAppCacheFactor(float percent);

    void setCacheDir(String cacheDir);

    void setCacheSizeExtendTimes(int times);

    void setInternalCache();

    void setSdcardFactor(float percent);
}
