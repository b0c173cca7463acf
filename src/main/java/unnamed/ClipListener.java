package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/** Progress and outcome of clipping a recording; progress also carries the silent ranges found so far. */
public interface ClipListener {
    void onStarted();

    void onProgress(int progress, @NotNull List<Long> blankRangesMs);

    void onCompleted(@NotNull DingerClipResult result);

    void onFailure(@NotNull String code, @NotNull String message);
}
