/*
 * Handles the reply for one target in the sequential tag-loading chain. It holds the shared map of
 * results collected so far and its own position in the target list. A success records the target's
 * selection, publishes the partial map under stateLock and requests the next target. A stale
 * success ends the chain.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class FeedbackLoadCallback implements ResultCallback<FeedbackSummary> {
    public final int generation;
    public final ParagraphViewModel viewModel;
    public final String fileId;
    public final LinkedHashMap<FeedbackTarget, TagSelection> loaded;
    public final FeedbackTarget target;
    public final List<FeedbackTarget> targets;
    public final int index;

    public FeedbackLoadCallback(int generation, ParagraphViewModel viewModel, String fileId,
            LinkedHashMap<FeedbackTarget, TagSelection> loaded, FeedbackTarget target,
            List<? extends FeedbackTarget> targets, int index) {
        this.generation = generation;
        this.viewModel = viewModel;
        this.fileId = fileId;
        this.loaded = loaded;
        this.target = target;
        this.targets = (List<FeedbackTarget>) targets;
        this.index = index;
    }

    /**
     * No stale check is needed here because loadTagsPage checks the generation and file id first.
     * The failed target gets no entry in the map.
     */
    @Override
    public void onError(@NotNull ServiceError error) {
        Checks.checkParameter(error, "error");
        // A failed target is skipped; loading continues with the next one.
        viewModel.loadTagsPage(fileId, generation, targets, index + 1, loaded);
    }

    @Override
    public void onSuccess(@NotNull FeedbackSummary value) {
        Checks.checkParameter(value, "value");
        if (generation == viewModel.tagGeneration && Checks.isEqual(fileId, viewModel.currentFileId)) {
            // Entries are kept in target order. The new selection is not loading and carries the
            // summary's feedback and tags.
            loaded.put(target, new TagSelection(value.feedback, value.tags, false, 4, null));
            ParagraphViewModel current = viewModel;
            Object lock = current.stateLock;
            LinkedHashMap<FeedbackTarget, TagSelection> map = loaded;
            synchronized (lock) {
                // The map is copied under the lock, so later additions to loaded do not change
                // what was already published.
                current.tagSelections = kotlin.collections.MapsKt.toMap(map);
                current.publishTagState();
            }
            viewModel.loadTagsPage(fileId, generation, targets, index + 1, loaded);
            return;
        }
    }
}
