/*
 * Holds one VoiceSelectionState in LiveData and replaces it whole on every change through set().
 * loadVoices and confirmSelection both find the engine of the running session, mark loading or
 * applying, and finish in the engine's callback. selectVoice edits the chosen voices locally, and
 * clearError drops a shown error. The callbacks read the state again with current() instead of
 * using the copy taken at the call, so changes made while the request ran are kept.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The realtime voice sheet's model (VoiceSelectionFragment): the running live recording's target
 * languages and their voices come from its engine (RealtimeEngine.startVoiceBroadcast, answered by
 * RealtimeMinutesBackend with RealtimeVoiceBroadcastLanguage options); the chosen voices are applied
 * with prepareBroadcastWithSelections, which saves them, and the sheet then closes.
 */
public final class VoiceSelectionViewModel extends ViewModel {
    /**
     * Starts with no voices, no selection, nothing loading or applying and no error; because set()
     * always stores a new non-null state, current() never returns null.
     */
    private final MutableLiveData<VoiceSelectionState> mutableState = new MutableLiveData<>(
            new VoiceSelectionState(Collections.<RealtimeVoiceBroadcastLanguage>emptyList(),
                    Collections.<String, String>emptyMap(), false, false, false, null));
    public final LiveData<VoiceSelectionState> state = mutableState;

    private VoiceSelectionState current() {
        return mutableState.getValue();
    }

    private void set(List<RealtimeVoiceBroadcastLanguage> voices, Map<String, String> selection, boolean loading,
            boolean applying, boolean dismiss, VoiceErrorType error) {
        // Every change builds a new state object, and fields not passed along are lost, so each
        // caller copies the ones it keeps.
        mutableState.setValue(new VoiceSelectionState(voices, selection, loading, applying, dismiss, error));
    }

    /** The live recording's session, or null when nothing records. */
    private static RealtimeMinutesSession runningSession() {
        RecordingSession sessions = AppState.recordingSession;
        // A null AppState.recordingSession and a missing current session both mean nothing is
        // recording.
        return sessions == null ? null : sessions.getCurrentSession();
    }

    /** The running session's engine (RealtimeSessionImpl holds it). */
    private static RealtimeEngine engineOf(RealtimeMinutesSession session) {
        // Any other session type has no reachable engine and yields null, which the callers treat
        // like having no session.
        return session instanceof RealtimeSessionImpl ? ((RealtimeSessionImpl) session).getEngine() : null;
    }

    public final void loadVoices() {
        VoiceSelectionState state = current();
        RealtimeMinutesSession session = runningSession();
        RealtimeEngine engine = session == null ? null : engineOf(session);
        if (engine == null) {
            set(state.voices, state.selection, false, false, false, VoiceErrorType.LOAD);
            return;
        }
        set(state.voices, state.selection, true, state.applying, false, null);
        // The request uses the session's recording config; the voices and selection already shown
        // stay until the reply replaces them.
        engine.startVoiceBroadcast(session.getRecordingConfig(), new ErrorCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result arrives as an untyped Object; a list of another element type would
                // fail in the loop below, not at this cast.
                @SuppressWarnings("unchecked")
                List<RealtimeVoiceBroadcastLanguage> voices = (List<RealtimeVoiceBroadcastLanguage>) result;
                // Each language starts at the voice the backend resolved (saved, else its first).
                Map<String, String> selection = new LinkedHashMap<>();
                for (RealtimeVoiceBroadcastLanguage language : voices) {
                    selection.put(language.language, language.selectedVoiceId);
                }
                // The backend's selection replaces any voice picked with selectVoice while
                // loading.
                VoiceSelectionState now = current();
                set(voices, selection, false, now.applying, false, null);
            }

            @Override
            public void onError(String code, String message) {
                // On failure the earlier voices and selection stay visible under the LOAD error.
                VoiceSelectionState now = current();
                set(now.voices, now.selection, false, now.applying, false, VoiceErrorType.LOAD);
            }
        });
    }

    public final void selectVoice(String language, String voiceId) {
        VoiceSelectionState state = current();
        // The map is copied because the current one belongs to the published state. The put
        // overwrites an earlier choice for the same language: choosing v2 after v1 for "en" leaves
        // only v2.
        Map<String, String> selection = new LinkedHashMap<>(state.selection);
        selection.put(language, voiceId);
        set(state.voices, selection, state.loading, state.applying, false, state.error);
    }

    public final void confirmSelection() {
        VoiceSelectionState state = current();
        RealtimeMinutesSession session = runningSession();
        RealtimeEngine engine = session == null ? null : engineOf(session);
        if (engine == null) {
            set(state.voices, state.selection, state.loading, false, false, VoiceErrorType.APPLY);
            return;
        }
        set(state.voices, state.selection, state.loading, true, false, null);
        // The selection sent is the one at the moment of confirming; selectVoice calls made later
        // are not part of this request.
        engine.prepareBroadcastWithSelections(session.getRecordingConfig(), state.selection, new ActionCallback3() {
            @Override
            public void onSuccess() {
                // Setting dismiss to true is the signal for the sheet to close.
                VoiceSelectionState now = current();
                set(now.voices, now.selection, now.loading, false, true, null);
            }

            @Override
            public void onError(ServiceError error) {
                VoiceSelectionState now = current();
                set(now.voices, now.selection, now.loading, false, false, VoiceErrorType.APPLY);
            }
        });
    }

    public final void clearError() {
        // Keeps dismiss as it is, so clearing an error does not cancel a pending close.
        VoiceSelectionState state = current();
        set(state.voices, state.selection, state.loading, state.applying, state.dismiss, null);
    }
}
