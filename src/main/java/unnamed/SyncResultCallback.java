package unnamed;

import org.jetbrains.annotations.NotNull;

/** Hears how a recorder file's sync to the phone ended (AudioProvider.syncAudio). */
public interface SyncResultCallback {
    void onResult(@NotNull SyncResult result);
}
