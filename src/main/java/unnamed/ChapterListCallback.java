/*
 * Handles the reply to one chapter-list request started by loadChapterList. A reply counts only
 * while its generation and file id still match the view model; otherwise it is dropped. A success
 * stores the normalized chapters. Then, depending on the mode and the current page state, it shows
 * the chapters alone, patches the shown Content, or fills an Idle page.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class ChapterListCallback implements ResultCallback {
    public final int generation;
    public final ParagraphViewModel viewModel;
    public final String fileId;

    public ChapterListCallback(int generation, ParagraphViewModel viewModel, String fileId) {
        this.generation = generation;
        this.viewModel = viewModel;
        this.fileId = fileId;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Checks.checkParameter(error, "error");
        // Errors reach the page only when the mode does not record history. In history mode a
        // chapter error leaves the page and the previous chapters as they are.
        if (generation == viewModel.chapterGeneration && Checks.isEqual(fileId, viewModel.currentFileId)) {
            if (!viewModel.mode.recordsHistory) {
                viewModel.pageState.setValue(new ReaderState.Error(error));
            }
        }
    }

    public void onSuccess(@NotNull List<MeetingBriefItem> value) {
        Checks.checkParameter(value, "value");
        if (generation == viewModel.chapterGeneration && Checks.isEqual(fileId, viewModel.currentFileId)) {
            viewModel.chapters = ParagraphHelper.normalizeChapters(value);
            if (!viewModel.mode.recordsHistory) {
                viewModel.pushParagraphs(kotlin.collections.CollectionsKt.emptyList());
                return;
            }
            // Content: only the chapters are replaced and the rest is copied. Loading with
            // chapters now present: an empty Content shows them. Idle: filled only if
            // canShowParagraphs allows. Any other state, or Loading with no chapters, is left
            // alone.
            ReaderState state = viewModel.pageState.getValue();
            if (state instanceof ReaderState.Content) {
                viewModel.pageState.setValue(ReaderState.Content.copy$default((ReaderState.Content) state,
                        viewModel.chapters, null, null, null, null, false, 62, null));
                return;
            }
            if (Checks.isEqual(state, ReaderState.Loading.INSTANCE)) {
                if (!((Collection) viewModel.chapters).isEmpty()) {
                    viewModel.pushParagraphs(kotlin.collections.CollectionsKt.emptyList());
                    return;
                }
            } else if (Checks.isEqual(state, ReaderState.Idle.INSTANCE) && viewModel.canShowParagraphs()) {
                viewModel.pushParagraphs(viewModel.currentParagraphs());
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Untyped bridge to the typed overload; a value that is not a List throws
        // ClassCastException.
        onSuccess((List) value);
    }
}
