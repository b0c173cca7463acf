/*
 * Shows a playback panel for one audio item: status text, elapsed and total time, a seek bar, and
 * play/pause, speed and retry buttons, all driven by a lazily resolved MinutesAudioViewModel.
 * onViewCreated wires clicks and seek-bar releases to view-model calls. It then observes three
 * live sources on the view lifecycle: the player state, the detail view model's detail and its
 * task-store status. Every player-state change ends in bindState, which redraws all controls from
 * one PlayerState, and so does each detail change once a player state exists. onStop pauses
 * playback.
 */
package unnamed;

import com.obtaren.qwnote.app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.LazyThreadSafetyMode;

public final class AudioFragment extends Fragment {

    /**
     * Created with LazyThreadSafetyMode.NONE, so first access is unsynchronized; here it is read
     * only from lifecycle callbacks, click and seek listeners and LiveData observers, which
     * Android runs on the main thread.
     */
    @NotNull
    public final Lazy viewModel;

    public AudioFragment() {
        super();
        // Resolves the view model on first use, through the detail screen's factory.
        final class ViewModelInitializer extends LambdaBase<MinutesAudioViewModel> implements Function0<MinutesAudioViewModel> {
            public ViewModelInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final MinutesAudioViewModel invoke() {
                // The provider's owner is this fragment, so the audio view model lives in this
                // fragment's own store rather than the parent's, and is created once per store.
                return (new ViewModelProvider(AudioFragment.this, DetailViewModelAccess.getViewModelFactory(AudioFragment.this))).get(MinutesAudioViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer());
    }

    public final MinutesAudioViewModel getViewModel() {
        return (MinutesAudioViewModel) this.viewModel.getValue();
    }

    /**
     * Play/pause button target; the clicked view is ignored and the choice of what to do is left
     * entirely to handlePrimaryAction.
     */
    public static final void onPlayButtonClick(AudioFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().handlePrimaryAction();
    }

    /**
     * Wired to the speed button in onViewCreated; each click advances the view model's playback
     * speed.
     */
    public static final void onRewindClick(AudioFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().cycleSpeed();
    }

    /**
     * Wired to the retry button, which bindState shows only in the error state; a click reloads
     * the detail.
     */
    public static final void onForwardClick(AudioFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().reloadDetail();
    }

    /**
     * Redraws every control from a single state, looking each view up again by id. The status text
     * is picked per state, seek and speed are enabled only for Ready, play/pause follows the
     * command mapping and retry is shown only for Error. Ready fills time, seek and labels from
     * its fields; any other state resets them to defaults.
     */
    public final void bindState(View root, PlayerState state) {
        TextView title = (TextView) root.findViewById(R.id.audio_status_text);
        TextView time = (TextView) root.findViewById(R.id.audio_time_text);
        SeekBar seek = (SeekBar) root.findViewById(R.id.audio_seek_bar);
        Button playPause = (Button) root.findViewById(R.id.audio_play_button);
        Button speed = (Button) root.findViewById(R.id.audio_speed_button);
        // Only its visibility is used, so it is held as a plain View.
        View reload = (Button) root.findViewById(R.id.audio_retry_button);
        PlayerState.Ready ready = null;
        if (state instanceof PlayerState.Ready) {
            ready = (PlayerState.Ready) state;
        }

        int titleRes;
        // Buffering and Idle share one status text; Ready shows the pause text while playing and
        // the play text otherwise.
        if (Intrinsics.areEqual(state, PlayerState.Loading.INSTANCE)) {
            titleRes = R.string.audio_loading;
        } else if (Intrinsics.areEqual(state, PlayerState.Ended.INSTANCE)) {
            titleRes = R.string.audio_ended;
        } else if (Intrinsics.areEqual(state, PlayerState.Buffering.INSTANCE)) {
            titleRes = R.string.audio_not_ready;
        } else if (Intrinsics.areEqual(state, PlayerState.Idle.INSTANCE)) {
            titleRes = R.string.audio_not_ready;
        } else if (state instanceof PlayerState.Error) {
            titleRes = R.string.audio_error;
        } else {
            // Any PlayerState subtype not handled above throws here, so a new subtype needs its
            // own branch.
            if (!(state instanceof PlayerState.Ready)) {
                throw new NoWhenBranchMatchedException();
            }

            titleRes = ((PlayerState.Ready) state).playing ? R.string.audio_pause : R.string.audio_play;
        }

        title.setText(titleRes);
        seek.setEnabled(ready != null);
        // Enabled exactly when toCommand maps the state to an action other than NONE, so that
        // mapping, not this method, decides which states accept a press.
        playPause.setEnabled(CommandMappingKt.toCommand(state) != PlaybackAction.NONE);
        speed.setEnabled(ready != null);
        reload.setVisibility(state instanceof PlayerState.Error ? View.VISIBLE : View.GONE);
        if (ready != null) {
            // SeekBar ranges are int, so the millisecond duration is clamped to
            // 0..Integer.MAX_VALUE (about 24.8 days) before the cast. The max is set first because
            // progress is then clamped to it: position 5000 with duration 3000 shows progress
            // 3000.
            seek.setMax((int) kotlin.ranges.RangesKt.coerceIn(ready.durationMs, 0L, 2147483647L));
            seek.setProgress((int) kotlin.ranges.RangesKt.coerceIn(ready.positionMs, 0L, (long) seek.getMax()));
            time.setText((CharSequence) this.getString(R.string.audio_time_format, new Object[]{this.formatTime(ready.positionMs), this.formatTime(ready.durationMs)}));
            int buttonRes = ready.playing ? R.string.audio_pause : R.string.audio_play;
            playPause.setText(buttonRes);
            // Prints up to two decimals and drops trailing zeros: 1.0 gives "1", 1.5 gives "1.5",
            // 1.333 gives "1.33"; the decimal separator follows the default locale.
            String speedText = new DecimalFormat("0.##").format(Float.valueOf(ready.speed));
            speed.setText((CharSequence) this.getString(R.string.audio_speed_format, new Object[]{speedText}));
        } else {
            // Non-ready states clear the time and show the play label with a speed of 1; progress
            // is zeroed before the max so the bar ends up empty.
            time.setText((CharSequence) "");
            playPause.setText(R.string.audio_play);
            speed.setText((CharSequence) this.getString(R.string.audio_speed_format, new Object[]{new DecimalFormat("0.##").format(Float.valueOf(1.0F))}));
            seek.setProgress(0);
            seek.setMax(0);
        }

    }

    /**
     * Formats minutes and seconds with no hour field and no cap on minutes: 3725000 ms is 3725 s
     * and gives "62:05", and negative input gives "00:00". Locale.US keeps the digits ASCII.
     */
    public final String formatTime(long millis) {
        long safeMillis = millis < 0L ? 0L : millis;
        long totalSeconds = safeMillis / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        Object[] args = new Object[]{minutes, seconds};
        return String.format(Locale.US, "%02d:%02d", Arrays.copyOf(args, args.length));
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…_audio, container, false)");
        return view;
    }

    @Override
    public void onStop() {
        // Pausing here stops playback whenever the fragment leaves the started state, for example
        // when the app goes to the background.
        this.getViewModel().pause();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SeekBar seek = (SeekBar) view.findViewById(R.id.audio_seek_bar);
        ((Button) view.findViewById(R.id.audio_play_button)).setOnClickListener((clicked) -> {
            AudioFragment.onPlayButtonClick(this, clicked);
        });
        ((Button) view.findViewById(R.id.audio_speed_button)).setOnClickListener((clicked) -> {
            AudioFragment.onRewindClick(this, clicked);
        });
        ((Button) view.findViewById(R.id.audio_retry_button)).setOnClickListener((clicked) -> {
            AudioFragment.onForwardClick(this, clicked);
        });
        // Progress changes during a drag are ignored; only the final position on release is sent,
        // in milliseconds, since bindState sets the bar's max to the duration in ms.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
                if (seekBar != null) {
                    AudioFragment.this.getViewModel().seekTo(seekBar.getProgress());
                }

            }
        });
        // Adapts each LiveData value to bindState, capturing the view passed to this onViewCreated
        // call so states are drawn into the current view hierarchy.
        final class StateObserver extends LambdaBase implements Function1 {
            public StateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.onStateChanged((PlayerState) value);
                return Unit.INSTANCE;
            }

            public final void onStateChanged(PlayerState state) {
                View root = view;
                // A null state throws here instead of reaching bindState.
                Intrinsics.checkNotNullExpressionValue(state, "state");
                AudioFragment.updateState(AudioFragment.this, root, state);
            }
        }
        // Observing with the view lifecycle owner stops delivery when the view is destroyed; each
        // new view registers fresh observers here.
        this.getViewModel().uiStateData.observe(this.getViewLifecycleOwner(), new FunctionObserver(new StateObserver()));
        MinutesDetailViewModel detailVm = DetailViewModelAccess.getDetailViewModel(this);
        final class DetailObserver extends LambdaBase implements Function1 {
            public DetailObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                this.onMinutesChanged((DetailState) value);
                return Unit.INSTANCE;
            }

            /**
             * A non-null detail is applied to the audio view model first. The controls are then
             * redrawn from the current player state, if one exists, so they refresh even when no
             * new state is emitted.
             */
            public final void onMinutesChanged(@Nullable DetailState mc) {
                if (mc != null) {
                    MinutesAudioViewModel vm = AudioFragment.this.getViewModel();
                    vm.applyDetail(mc);
                }

                PlayerState current = AudioFragment.this.getViewModel().uiStateData.getValue();
                if (current != null) {
                    AudioFragment.updateState(AudioFragment.this, view, current);
                }

            }
        }
        detailVm.detailLive.observe(this.getViewLifecycleOwner(), new FunctionObserver(new DetailObserver()));
        // Each task-store status change re-applies the detail view model's current detail to the
        // audio view model.
        detailVm.taskStore.statusData.observe(this.getViewLifecycleOwner(), new FunctionObserver(new DraftSyncObserver(detailVm, this)));
    }

    /**
     * Static forwarders to the instance members; they add no behavior of their own.
     */
    public static final MinutesAudioViewModel getViewModelOf(AudioFragment fragment) {
        return fragment.getViewModel();
    }

    public static void dispatchPlayClick(AudioFragment fragment, View view) {
        onPlayButtonClick(fragment, view);
    }

    public static void dispatchRewindClick(AudioFragment audioFragment, View view) {
        onRewindClick(audioFragment, view);
    }

    public static void dispatchForwardClick(AudioFragment audioFragment, View view) {
        onForwardClick(audioFragment, view);
    }

    /**
     * Called by the state and detail observers; it only forwards to bindState.
     */
    public static final void updateState(AudioFragment audioFragment, View root, PlayerState state) {
        audioFragment.bindState(root, state);
    }
}
