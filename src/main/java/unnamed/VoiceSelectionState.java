package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One state of the realtime voice sheet: the target languages with their voices, the chosen voice id
 * of each language, whether voices load or a choice is applied, whether the sheet closes, and the
 * error to show once.
 */
public final class VoiceSelectionState {
    public final List<RealtimeVoiceBroadcastLanguage> voices;
    public final Map<String, String> selection;
    public final boolean loading;
    public final boolean applying;
    public final boolean dismiss;
    public final VoiceErrorType error;

    public VoiceSelectionState(List<RealtimeVoiceBroadcastLanguage> voices, Map<String, String> selection,
            boolean loading, boolean applying, boolean dismiss, VoiceErrorType error) {
        this.voices = voices;
        this.selection = selection;
        this.loading = loading;
        this.applying = applying;
        this.dismiss = dismiss;
        this.error = error;
    }
}
