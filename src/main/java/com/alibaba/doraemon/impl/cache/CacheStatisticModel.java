/*
 * A plain mutable record of one cache lookup. For each tier (memory, custom, default) it says
 * whether the tier was present and whether it hit, and it adds a size and an overall hit flag. The
 * fields are public and set by callers.
 */
package com.alibaba.doraemon.impl.cache;

import androidx.annotation.NonNull;
import unnamed.StringBuilders;

public class CacheStatisticModel {
    public boolean hasMemoryCache;
    public boolean memoryCacheHit;

    public boolean hasCustomCache;
    public boolean customCacheHit;

    public boolean hasDefaultCache;
    public boolean defaultCacheHit;

    public long size;
    public boolean hit;

    @Override
    @NonNull
    public String toString() {
        // Lists every field in declaration order, with hit last before the closing brace, for
        // logging.
        return StringBuilders.finish(new StringBuilder("CacheStatisticModel{")
            .append("hasMemoryCache=").append(this.hasMemoryCache)
            .append(", memoryCacheHit=").append(this.memoryCacheHit)
            .append(", hasCustomCache=").append(this.hasCustomCache)
            .append(", customCacheHit=").append(this.customCacheHit)
            .append(", hasDefaultCache=").append(this.hasDefaultCache)
            .append(", defaultCacheHit=").append(this.defaultCacheHit)
            .append(", size=").append(this.size)
            .append(", hit=")
            , this.hit, '}');
    }
}
