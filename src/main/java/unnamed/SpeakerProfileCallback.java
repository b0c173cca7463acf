/*
 * Receives the speaker profile for loadSpeakerDetails and hands over to the marked-speaker step.
 * It keeps the generation, expected speaker id, paragraph and onReady from the original request.
 * Staleness is checked by the next step, not here. A failed profile lookup still continues with a
 * null profile, so onReady can run without one.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpeakerProfileCallback implements ResultCallback<SpeakerAudioPreview> {
    public final int generation;
    public final ParagraphViewModel viewModel;
    public final String speakerId;
    public final kotlin.jvm.functions.Function3<MinutesParagraph, SpeakerAudioPreview, List<String>, kotlin.Unit> onReady;
    public final MinutesParagraph paragraph;

    public SpeakerProfileCallback(int generation, ParagraphViewModel viewModel, String speakerId,
            kotlin.jvm.functions.Function3<? super MinutesParagraph, ? super SpeakerAudioPreview, ? super List<String>, kotlin.Unit> onReady,
            MinutesParagraph paragraph) {
        this.generation = generation;
        this.viewModel = viewModel;
        this.speakerId = speakerId;
        this.onReady = (kotlin.jvm.functions.Function3<MinutesParagraph, SpeakerAudioPreview, List<String>, kotlin.Unit>) (kotlin.jvm.functions.Function3) onReady;
        this.paragraph = paragraph;
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        Checks.checkParameter(error, "error");
        ParagraphViewModel.loadSpeakerDetails$requestMarkedSpeakers(generation, viewModel, speakerId, onReady, paragraph, null);
    }

    @Override
    public void onSuccess(@Nullable SpeakerAudioPreview profile) {
        // A null profile from a successful reply is passed on exactly as an error would be.
        ParagraphViewModel.loadSpeakerDetails$requestMarkedSpeakers(generation, viewModel, speakerId, onReady, paragraph, profile);
    }
}
