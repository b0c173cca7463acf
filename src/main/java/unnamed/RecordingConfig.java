package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A realtime session's translation setting: the mode (read as audioMode, translationMode and mode),
 * the spoken language and the target languages.
 */
public final class RecordingConfig {
    public final AudioMode audioMode;
    public final AudioMode translationMode;
    public final AudioMode mode;
    public final String sourceLanguage;
    public final List<String> targetLanguages;

    public RecordingConfig(AudioMode audioMode, String sourceLanguage, List<String> targetLanguages) {
        this.audioMode = audioMode;
        this.translationMode = audioMode;
        this.mode = audioMode;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguages = targetLanguages == null ? Collections.<String>emptyList() : targetLanguages;
    }

    public RecordingConfig copy(AudioMode audioMode, String sourceLanguage, List<String> targetLanguages) {
        return new RecordingConfig(audioMode, sourceLanguage, targetLanguages);
    }

    /** Each set mask bit (1 mode, 2 language, 4 targets) keeps that value of config. */
    public static RecordingConfig copy$default(RecordingConfig config, AudioMode audioMode, String sourceLanguage,
            List<String> targetLanguages, int mask, DefaultConstructorMarker marker) {
        return config.copy((mask & 1) != 0 ? config.audioMode : audioMode,
                (mask & 2) != 0 ? config.sourceLanguage : sourceLanguage,
                (mask & 4) != 0 ? config.targetLanguages : targetLanguages);
    }
}
