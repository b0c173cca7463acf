/*
 * Contract for a file cache addressed by Key. Callers look up a file, write an entry through a
 * FileFilter2, delete one entry or clear everything, and a Factory may return null instead of a
 * cache.
 */
package unnamed;

import java.io.File;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DiskCache {

    interface Factory {
        int MAX_SIZE = 262144000;
        String DIR_NAME = "image_manager_disk_cache";

        @Nullable
        DiskCache create();
    }

    void clear();

    void delete(com.bumptech.glide.load.Key key);

    @Nullable
    File getCacheFile(com.bumptech.glide.load.Key key);

    void write(com.bumptech.glide.load.Key key, FileFilter2 fileFilter);

    interface FileFilter2 {
        boolean shouldDelete(@NonNull File file);
    }
}
