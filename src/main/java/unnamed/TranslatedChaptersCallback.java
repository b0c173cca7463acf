/*
 * Handles the reply to a translated-chapter request from loadTranslatedChapters. It drops the
 * reply unless translationGeneration and the file id still match. An error falls back to the
 * original chapters, and a success stores normalized chapters for the requested language. Either
 * way the visible page is refreshed.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class TranslatedChaptersCallback implements ResultCallback {
    public final int generation;
    public final ParagraphViewModel viewModel;
    public final String fileId;
    public final String language;

    public TranslatedChaptersCallback(int generation, ParagraphViewModel viewModel, String fileId, String language) {
        this.generation = generation;
        this.viewModel = viewModel;
        this.fileId = fileId;
        this.language = language;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Checks.checkParameter(error, "error");
        if (generation == viewModel.translationGeneration && Checks.isEqual(fileId, viewModel.currentFileId)) {
            viewModel.chapterCache = null;
            viewModel.languageCode = "zh";
            viewModel.refreshVisibleParagraphs();
        }
    }

    public void onSuccess(@NotNull List<MeetingBriefItem> value) {
        Checks.checkParameter(value, "value");
        // With paragraphs loaded, the chapters are kept only if the translator still targets this
        // language, so chapters match the text's language. With no paragraphs, they are kept
        // regardless.
        if (generation == viewModel.translationGeneration && Checks.isEqual(fileId, viewModel.currentFileId)
                && (((Collection) viewModel.textData.items).isEmpty()
                        || Checks.isEqual(viewModel.repository.translator.targetLanguage, language))) {
            viewModel.chapterCache = ParagraphHelper.normalizeChapters(value);
            viewModel.languageCode = language;
            viewModel.refreshVisibleParagraphs();
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Untyped bridge to the typed overload; a value that is not a List throws
        // ClassCastException.
        onSuccess((List) value);
    }
}
