/*
 * Callback that receives a named event together with its FileUploadInfo and an UploadCallback3.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface EventCallback {
    void onEvent(@NonNull String name, @NonNull FileUploadInfo info, @NonNull UploadCallback3 callback);
}
