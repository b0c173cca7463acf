/*
 * A Glide disk cache factory that places its cache in a named subfolder of the app's external
 * cache directory. The directory is looked up only when Glide asks for it, not when the factory is
 * built. Size and folder name default unless a caller passes them.
 */
package unnamed;

import android.content.Context;

import java.io.File;

@Deprecated
public final class ImageDiskCacheFactory extends com.bumptech.glide.load.engine.cache.DiskLruCacheFactory {
    public ImageDiskCacheFactory(final Context context) {
        // 262144000 bytes = 250 MB
        this(context, "image_manager_disk_cache", 262144000);
    }

    public ImageDiskCacheFactory(final Context context, int diskCacheSize) {
        this(context, "image_manager_disk_cache", diskCacheSize);
    }

    public ImageDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
        super(
                new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter() {
                    @Override
                    public File getCacheDirectory() {
                        // Null when external storage is unavailable; that null is handed back to
                        // Glide as-is.
                        File cacheDirectory = context.getExternalCacheDir();
                        if (cacheDirectory == null) {
                            return null;
                        }
                        // A null name puts the cache directly in the external cache directory.
                        if (diskCacheName != null) {
                            return new File(cacheDirectory, diskCacheName);
                        }

                        return cacheDirectory;
                    }
                },
                diskCacheSize);
    }
}
