/*
 * Handles one transcript page reply in the paging chain started by startTranscriptLoad. Every page
 * in the chain shares one growing list, the set of cursors already used and the start time sent
 * with this page. Replies from a superseded generation are ignored. Otherwise the page either
 * continues paging, showing the partial results, or finishes the load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import org.jetbrains.annotations.NotNull;

public final class ParagraphPageCallback implements ResultCallback<MinutesTranscriptPage> {
    public final int generation;
    public final ParagraphViewModel viewModel;
    public final ArrayList<MinutesParagraph> loaded;
    public final long startTime;
    public final Set<Long> seenCursors;
    public final String fileId;

    public ParagraphPageCallback(int generation, ParagraphViewModel viewModel, ArrayList<MinutesParagraph> loaded,
            long startTime, Set<Long> seenCursors, String fileId) {
        this.generation = generation;
        this.viewModel = viewModel;
        this.loaded = loaded;
        this.startTime = startTime;
        this.seenCursors = seenCursors;
        this.fileId = fileId;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Checks.checkParameter(error, "error");
        if (generation != viewModel.paragraphGeneration) {
            return;
        }
        viewModel.clearFilteredParagraphs();
        // A failure after some pages keeps what arrived instead of showing an error. Only a
        // failure with nothing loaded shows Error.
        if (loaded.isEmpty()) {
            viewModel.pageState.setValue(new ReaderState.Error(error));
            return;
        }
        viewModel.repository.editPresenter.setParagraphsAndMarkPending(loaded);
        viewModel.pushParagraphs(loaded);
        viewModel.applyTranslateSelection();
    }

    @Override
    public void onSuccess(@NotNull MinutesTranscriptPage value) {
        Checks.checkParameter(value, "value");
        if (generation != viewModel.paragraphGeneration) {
            return;
        }
        loaded.addAll((Collection) value.paragraphs);
        Long nextCursor = value.nextCursor;
        MinutesParagraph last = kotlin.collections.CollectionsKt.lastOrNull(value.paragraphs);
        // Example: if the page's last paragraph starts at 12000, the next page starts at 12001. An
        // empty page keeps this page's start time.
        long nextStart = last != null ? last.startTime + 1L : startTime;
        // A cursor seen before ends paging, so a repeating cursor cannot loop forever.
        if (value.hasNext && nextCursor != null && seenCursors.add(nextCursor)) {
            // Shows the pages so far. appendParagraphs copies the list, so the next addAll does
            // not alter what is shown.
            viewModel.appendParagraphs(loaded);
            viewModel.loadParagraphPage(fileId, generation, loaded, nextCursor, nextStart, seenCursors);
            return;
        }
        viewModel.finishParagraphLoad(loaded);
    }
}
