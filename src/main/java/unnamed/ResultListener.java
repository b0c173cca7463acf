/*
 * Callback that receives a DingerRecordingStatus through its single onResult method.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {
    void onResult(@NotNull DingerRecordingStatus dingerRecordingStatus);
}
