package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told of each change in the cloud-file service's files. */
public interface CloudFileChangeObserver {
    void onResult(@NotNull CloudFileChangeEvent event);
}
