/*
 * The sheet's source travels in the arguments Bundle as an enum name and only picks the hint text.
 * onViewCreated takes the view model the host activity already holds and binds its message,
 * progress and state LiveData to the views for the view's lifecycle. The one action button has no
 * fixed meaning: each click reads the current state and either stops the recording or starts one,
 * while showState keeps its label and enabled flag in step with that state.
 */
package com.obtaren.qwnote.saas.voiceprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.app.R;

import unnamed.VoicePrintSource;

/**
 * The voiceprint record sheet that VoicePrintRecordActivity shows in a
 * BottomSheetHostFragment. It shows the passage to read (the view model's message), the input
 * level while recording and where the flow is, and drives the activity's view model: start (or
 * retry after a failure), done (stop and upload) and close (ends the flow with its result).
 */
public final class VoicePrintRecordFragment extends Fragment {
    /**
     * Bundle key whose value is a VoicePrintSource constant's name(), compared back by name in
     * onViewCreated.
     */
    public static final String ARG_SOURCE = "voiceprint_source";
    public static final ArgumentsFactory FACTORY = new ArgumentsFactory();

    public static final class ArgumentsFactory {
        /**
         * Stores the enum as its name so the Bundle holds a plain String; a null source throws
         * NullPointerException here.
         */
        public Bundle newArguments(VoicePrintSource source) {
            Bundle arguments = new Bundle();
            arguments.putString(ARG_SOURCE, source.name());
            return arguments;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_voiceprint_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity made the view model with its factory before it showed this sheet.
        VoicePrintRecordViewModel viewModel = new ViewModelProvider(requireActivity()).get(VoicePrintRecordViewModel.class);
        Bundle arguments = getArguments();
        // Missing arguments, a missing key or any source other than A1 all fall back to the app
        // hint.
        boolean a1 = arguments != null && VoicePrintSource.A1.name().equals(arguments.getString(ARG_SOURCE));
        ((TextView) view.findViewById(R.id.voiceprint_hint)).setText(a1 ? R.string.voiceprint_hint_a1 : R.string.voiceprint_hint_app);
        TextView message = view.findViewById(R.id.voiceprint_message);
        ProgressBar level = view.findViewById(R.id.voiceprint_level);
        TextView status = view.findViewById(R.id.voiceprint_status);
        Button action = view.findViewById(R.id.voiceprint_action);
        viewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message::setText);
        // A null progress value shows as an empty bar (0) instead of being unboxed.
        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), value -> level.setProgress(value == null ? 0 : value));
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), state -> showState(state, status, action));
        action.setOnClickListener(v -> {
            // Reads the state at click time rather than what was last rendered, so the click
            // follows the latest state.
            VoicePrintState state = viewModel.getStateLiveData().getValue();
            if (state instanceof VoicePrintState.Verifying || state instanceof VoicePrintState.Enrolling) {
                // While recording (Verifying or Enrolling), the button stops and uploads; in every
                // other state, Failed included, it starts a recording.
                viewModel.stopOrRetry();
            } else {
                viewModel.startRecording();
            }
        });
        view.findViewById(R.id.voiceprint_close).setOnClickListener(v -> viewModel.stop());
    }

    /**
     * Status text is picked in a fixed order: recording, Failed (with its message), Completed,
     * Timeout (shown as uploading), and anything else as ready. For example, Completed shows the
     * done text with a disabled Start label.
     */
    private void showState(VoicePrintState state, TextView status, Button action) {
        boolean ready = state instanceof VoicePrintState.Registering;
        boolean recording = state instanceof VoicePrintState.Verifying || state instanceof VoicePrintState.Enrolling;
        boolean failed = state instanceof VoicePrintState.Failed;
        if (recording) {
            status.setText(R.string.voiceprint_state_recording);
        } else if (failed) {
            status.setText(getString(R.string.voiceprint_state_failed, ((VoicePrintState.Failed) state).message));
        } else if (state instanceof VoicePrintState.Completed) {
            status.setText(R.string.voiceprint_state_done);
        } else if (state instanceof VoicePrintState.Timeout) {
            status.setText(R.string.voiceprint_state_uploading);
        } else {
            status.setText(R.string.voiceprint_state_ready);
        }
        action.setText(recording ? R.string.voiceprint_stop : failed ? R.string.voiceprint_retry : R.string.voiceprint_start);
        // The button can be pressed only when recording may start (Registering), during recording,
        // or after a failure; it is disabled in the other states and when the state is null.
        action.setEnabled(ready || recording || failed);
    }
}
