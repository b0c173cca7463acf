package unnamed;

import java.io.File;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DiskCache {

    interface Factory {
        /**
         * 262144000 bytes = 250 × 1024 × 1024, which is 250 MiB.
         */
        int MAX_SIZE = 262144000;
        String DIR_NAME = "image_manager_disk_cache";

        @Nullable
        DiskCache create();
    }

    void clear();

    void delete(ww5 key);

    @Nullable
    File getCacheFile(ww5 key);

    void write(ww5 key, FileFilter2 fileFilter);

    interface FileFilter2 {
        boolean shouldDelete(@NonNull File file);
    }
}
