/*
 * Shows the live session that the parent fragment's MinutesRealtimeViewModel publishes: its title,
 * a status line, a pause/resume button and the transcript so far. onViewCreated wires the buttons
 * and observes sessionLiveData. Each published session goes through show, which moves the
 * transcript listener from the old session to the new one before rendering. Segments arrive
 * through transcriptListener, which posts back to the main thread, and showTranscript drops any
 * call whose source is no longer the shown session. onDestroyView unhooks the listener and clears
 * the session.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.app.R;

import java.util.Collections;
import java.util.List;

/**
 * The running live recording (MinutesRealtimeFragment's child): the session's title and state from
 * the screen's MinutesRealtimeViewModel, its transcript so far, pause/resume and stop.
 */
public final class MinutesRealtimeRunningFragment extends Fragment {
    private TextView title;
    private TextView status;
    private Button pause;
    private TextView transcript;
    /**
     * The session on screen; the transcript listener is registered only on it. It is null before
     * the first non-null value and after onDestroyView.
     */
    private RealtimeMinutesSession session;
    /** Renders the session's transcript again on the main thread when a segment comes. */
    private final SessionTranscriptListener transcriptListener = (source, segment) ->
            new Handler(Looper.getMainLooper()).post(() -> showTranscript(source));

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_minutes_realtime_running, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = view.findViewById(R.id.minutes_realtime_running_title);
        status = view.findViewById(R.id.minutes_realtime_running_status);
        pause = view.findViewById(R.id.minutes_realtime_running_pause);
        transcript = view.findViewById(R.id.minutes_realtime_running_transcript);
        // Pause and resume act only while the session is RUNNING; in any other state the click
        // does nothing.
        pause.setOnClickListener(v -> {
            if (session != null && session.getState() == State.RUNNING) {
                if (session.isPaused()) {
                    session.resume();
                } else {
                    session.pause();
                }
            }
        });
        // Stop is sent to whatever session is shown, whatever its state.
        view.findViewById(R.id.minutes_realtime_running_stop).setOnClickListener(v -> {
            if (session != null) {
                session.stop();
            }
        });
        // Scoped to the parent fragment, so this child shares MinutesRealtimeFragment's view
        // model; requireParentFragment throws if this fragment is not nested.
        MinutesRealtimeViewModel viewModel = new ViewModelProvider(requireParentFragment()).get(MinutesRealtimeViewModel.class);
        viewModel.sessionLiveData.observe(getViewLifecycleOwner(), this::show);
    }

    private void show(@Nullable RealtimeMinutesSession current) {
        // A null value leaves the last session and its text on screen.
        if (current == null) {
            return;
        }
        // The old session is unhooked before the new one is hooked; listenToTranscript ignores
        // null, so the first session only gets added.
        if (current != session) {
            listenToTranscript(session, false);
            listenToTranscript(current, true);
        }
        session = current;
        // The session is assigned first, so that showTranscript's current-session check passes.
        showTranscript(current);
        title.setText(current.getTitle());
        State state = current.getState();
        // RUNNING and paused shows the paused text, RUNNING otherwise shows recording, ENDED shows
        // ended, and any other state shows creating.
        status.setText(state == State.RUNNING ? (current.isPaused() ? R.string.minutes_realtime_running_paused : R.string.minutes_realtime_running_recording)
                : state == State.ENDED ? R.string.minutes_realtime_running_ended : R.string.minutes_realtime_running_creating);
        pause.setEnabled(state == State.RUNNING);
        pause.setText(current.isPaused() ? R.string.minutes_realtime_running_resume : R.string.minutes_realtime_running_pause);
    }

    @Override
    public void onDestroyView() {
        // Without this, a session that outlives the view would keep posting renders. With session
        // null, posts already queued return early in showTranscript.
        listenToTranscript(session, false);
        session = null;
        super.onDestroyView();
    }

    /** The phone's and the 4G recorder's sessions tell their transcript segments. */
    private void listenToTranscript(@Nullable RealtimeMinutesSession target, boolean add) {
        // Other session types get no listener, so their text changes only when the view model
        // republishes them.
        if (target instanceof RealtimeSessionImpl) {
            if (add) {
                ((RealtimeSessionImpl) target).addTranscriptListener(transcriptListener);
            } else {
                ((RealtimeSessionImpl) target).removeTranscriptListener(transcriptListener);
            }
        } else if (target instanceof Dinger4GBoundRealtimeMinutesSession) {
            if (add) {
                ((Dinger4GBoundRealtimeMinutesSession) target).addTranscriptListener(transcriptListener);
            } else {
                ((Dinger4GBoundRealtimeMinutesSession) target).removeTranscriptListener(transcriptListener);
            }
        }
    }

    /** The session's segments in time order (MinutesRealtimeKt.sortTranscripts), one a line. */
    private void showTranscript(RealtimeMinutesSession source) {
        if (source != session || transcript == null) {
            return;
        }
        List<RealtimeTranscript> segments = source instanceof RealtimeSessionImpl ? ((RealtimeSessionImpl) source).getTranscripts()
                : source instanceof Dinger4GBoundRealtimeMinutesSession ? ((Dinger4GBoundRealtimeMinutesSession) source).getTranscripts()
                : Collections.<RealtimeTranscript>emptyList();
        StringBuilder text = new StringBuilder();
        for (RealtimeTranscript segment : MinutesRealtimeKt.sortTranscripts(segments)) {
            // The newline goes only between segments: "a" then "b" gives "a\nb".
            text.append(text.length() == 0 ? "" : "\n").append(segment.text);
        }
        transcript.setText(text);
    }
}
