package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told of each state an offline-minutes task enters (OfflineMinutesServiceImpl.addStateListener). */
public interface TaskStateListener {
    void onStateChanged(@NotNull OfflineTask task, @NotNull UploadState state);
}
