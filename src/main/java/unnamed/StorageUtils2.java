/*
 * Reports the external-storage state of a given directory through
 * Environment.getExternalStorageState(File), which needs API level 21.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.os.Environment;

import java.io.File;
import androidx.annotation.NonNull;

public final class StorageUtils2 {
    @Deprecated
    public static final String UNKNOWN = "unknown";
    @RequiresApi(21)
    public static class StorageStateApi21 {
        @MethodTargetAnnotation
        public static String getExternalState(File storageDirectory) {
            return Environment.getExternalStorageState(storageDirectory);
        }
    }

    @NonNull
    public static String getStorageState(@NonNull File storageDirectory) {
        // Calls the API 21 helper with no version check, so callers must run on API 21 or later.
        return StorageStateApi21.getExternalState(storageDirectory);
    }
}
