/*
 * Glide disk cache factory whose three constructors differ only in how the cache directory is
 * obtained: a caller-supplied provider, one path, or a parent path plus a subdirectory name.
 */
package unnamed;

import java.io.File;

/**
 * Builds glide's DiskLruCacheWrapper capped at maxCacheSize. The directory is resolved only when build runs.
 */
public class DiskCacheFactory implements com.bumptech.glide.load.engine.cache.DiskCache.Factory {

    /**
     * Size limit passed unchanged to DiskLruCacheWrapper.create, which Glide reads as bytes.
     */
    public final long maxCacheSize;
    public final CacheDirectoryProvider directoryProvider;

    public DiskCacheFactory(CacheDirectoryProvider directoryProvider, long size) {
        this.maxCacheSize = size;
        this.directoryProvider = directoryProvider;
    }

    public DiskCacheFactory(final String directory, final long size) {
        // The anonymous provider keeps only the path and builds a new File on each call, so
        // nothing touches the disk until build.
        this(new CacheDirectoryProvider() {
            @Override
            public File getCacheDirectory() {
                return new File(directory);
            }
        }, size);
    }

    public DiskCacheFactory(final String directory, final String subDir, long size) {
        this(new CacheDirectoryProvider() {
            @Override
            public File getCacheDirectory() {
                return new File(directory, subDir);
            }
        }, size);
    }

    @Override
    public com.bumptech.glide.load.engine.cache.DiskCache build() {
        File dir = directoryProvider.getCacheDirectory();

        // A null directory, or one that cannot be created, makes build return null instead of a
        // cache.
        if (dir == null) {
            return null;
        }

        // The isDirectory check comes first because mkdirs returns false for a directory that
        // already exists, which would otherwise take the failure path; mkdirs also creates missing
        // parents.
        if (!dir.isDirectory()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        return com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.create(dir, maxCacheSize);
    }

    public interface CacheDirectoryProvider {
        File getCacheDirectory();
    }
}
