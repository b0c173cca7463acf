package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** Told with the whole list of upload tasks each time one of them changes. */
public interface UploadListener {
    void onSnapshotsChanged(@NotNull List<UploadTaskSnapshot> tasks);
}
