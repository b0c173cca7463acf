package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** The tasks a batch submit made or found (OfflineMinutesService.submitBatch), in request order. */
public final class BatchSubmitResult {
    @NotNull
    public final List<OfflineTask> tasks;

    public BatchSubmitResult(@NotNull List<OfflineTask> tasks) {
        this.tasks = tasks;
    }
}
