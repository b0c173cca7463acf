package unnamed;

import android.os.Bundle;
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

/**
 * The running live recording (MinutesRealtimeFragment's child): the session's title and state from
 * the screen's MinutesRealtimeViewModel, pause/resume and stop.
 */
public final class MinutesRealtimeRunningFragment extends Fragment {
    private TextView title;
    private TextView status;
    private Button pause;
    private RealtimeMinutesSession session;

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
        pause.setOnClickListener(v -> {
            if (session != null && session.getState() == State.RUNNING) {
                if (session.isPaused()) {
                    session.resume();
                } else {
                    session.pause();
                }
            }
        });
        view.findViewById(R.id.minutes_realtime_running_stop).setOnClickListener(v -> {
            if (session != null) {
                session.stop();
            }
        });
        MinutesRealtimeViewModel viewModel = new ViewModelProvider(requireParentFragment()).get(MinutesRealtimeViewModel.class);
        viewModel.sessionLiveData.observe(getViewLifecycleOwner(), this::show);
    }

    private void show(@Nullable RealtimeMinutesSession current) {
        if (current == null) {
            return;
        }
        session = current;
        title.setText(current.getTitle());
        State state = current.getState();
        status.setText(state == State.RUNNING ? (current.isPaused() ? R.string.minutes_realtime_running_paused : R.string.minutes_realtime_running_recording)
                : state == State.ENDED ? R.string.minutes_realtime_running_ended : R.string.minutes_realtime_running_creating);
        pause.setEnabled(state == State.RUNNING);
        pause.setText(current.isPaused() ? R.string.minutes_realtime_running_resume : R.string.minutes_realtime_running_pause);
    }
}
