/*
 * Shows the active device recording: its title, a waveform tinted by its paused or live state, and
 * an elapsed time kept fresh by a self-rescheduling runnable on a main-thread handler. The view
 * model comes from the parent fragment. Each emission of its active-recording LiveData goes to
 * applyRecording, which either binds the recording and restarts ticking, or stops ticking. Changes
 * between active and inactive, and taps on the entry, are forwarded to the parent when it
 * implements OngoingRecordingHost. The tick chain is cleared in onStop and onDestroyView and
 * started again in onStart.
 */
package com.obtaren.qwnote.saas.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.obtaren.qwnote.saas.widget.MinutesRealtimeWaveformView;

import unnamed.AppConfig;
import unnamed.DeviceRecording;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import unnamed.MinutesHomeViewModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.OngoingRecordingHost;
import unnamed.ResourceIds13;
import unnamed.ResourceIds16;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringUtils6;
import unnamed.TimeFormat;
import kotlin.Unit;
import kotlin.Lazy;
import unnamed.ColorCompat;

@SourceDebugExtension("SMAP\nMinutesRealtimeOngoingFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeOngoingFragment.kt\ncom/obtaren/qwnote/saas/home/MinutesRealtimeOngoingFragment\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,159:1\n1#2:160\n*E\n")
public final class MinutesRealtimeOngoingFragment extends Fragment {

    /**
     * Resolved on first use, with no locking; every access here runs on the main thread.
     */
    @NotNull
    public final Lazy viewModel$delegate;

    /**
     * Last state sent through reportActive; null means nothing has been sent for the current view,
     * so the next report always goes out.
     */
    @Nullable
    public Boolean lastReportedActive;

    /**
     * Bound to the main looper so each tick can touch views.
     */
    @NotNull
    public final Handler handler;

    // Refreshes the elapsed time while the recording is not paused
    @NotNull
    public final Runnable tickRunnable;

    public MinutesRealtimeOngoingFragment() {
        handler = new Handler(Looper.getMainLooper());

        viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<MinutesHomeViewModel>() {
            @Override
            public final MinutesHomeViewModel invoke() {
                // requireParentFragment throws when there is no parent fragment, so the first
                // getViewModel call must come after this fragment is attached under one.
                Fragment parent = requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(parent, "requireParentFragment()");
                return new ViewModelProvider(parent).get(MinutesHomeViewModel.class);
            }
        });

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                View root = getView();
                if (root == null) {
                    return;
                }
                DeviceRecording record = getViewModel().activeRecordingLive.getValue();
                if (record == null) {
                    return;
                }
                // The position used for the next delay is the same one just shown on screen.
                long position = updateElapsedText(root);
                if (!record.paused) {
                    handler.postDelayed(this, TimeFormat.nextTickDelay(position));
                }
            }
        };
    }

    @Override
    @NotNull
    public android.view.View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(ResourceIds13.ResourceIdsC.layoutRealtimeOngoing, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026ngoing, container, false)");
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        applyWorkAppBackground(view);
        view.findViewById(ResourceIds13.DrawableIds2.ongoingEntry).setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View p0) {
                onCloseClick(MinutesRealtimeOngoingFragment.this, p0);
            }
        });
        LiveData data = getViewModel().activeRecordingLive;
        LifecycleOwner owner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed, so a recreated view does not stack observers; the lambda updates the view
        // passed to this call.
        data.observe(owner, new ValueObserver(new Function1() {
            @Override
            public final Unit invoke(final Object p0) {
                applyRecording(view, (DeviceRecording) p0);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Static form of the entry click. It does nothing when the parent is missing or is not an
     * OngoingRecordingHost, because a null parent fails the instanceof test too.
     */
    public static final void onCloseClick(MinutesRealtimeOngoingFragment owner, View it) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object parent = owner.getParentFragment();
        if (!(parent instanceof OngoingRecordingHost)) {
            parent = null;
        }
        if (parent != null) {
            ((OngoingRecordingHost) parent).onDismissRequested();
        }
    }

    public final void applyWorkAppBackground(final View view) {
        // Only the work app type overrides the background; other app types keep the layout's own
        // background.
        if (AppConfig.appType != AppConfig.AppType.QWEN_WORK_APP) {
            return;
        }
        view.setBackgroundColor(ColorCompat.ColorHelper.getColor(requireContext(), ResourceIds16.Ids.colorWorkBackground));
    }

    @NotNull
    public final MinutesHomeViewModel getViewModel() {
        return (MinutesHomeViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Binds one emitted recording. A null or blank device name falls back to the untitled string.
     * Paused uses the paused colour with the waveform not playing; otherwise it uses the live
     * colour and plays.
     */
    public final void bindRecording(final View view, final DeviceRecording recording) {
        TextView textView = (TextView) view.findViewById(ResourceIds13.DrawableIds2.ongoingTitle);
        String deviceName = recording.deviceName;
        int nameRes = ResourceIds13.Ids2.untitled;
        String fallback = null;
        if (!StringUtils6.isNullOrBlank(deviceName)) {
            fallback = deviceName;
        }
        if (fallback == null) {
            fallback = getString(nameRes);
        }
        textView.setText(fallback);
        applyWaveformColor(view, recording.paused ? ResourceIds16.Ids.colorPaused : ResourceIds16.Ids.colorLive, !recording.paused);
        long position = updateElapsedText(view);
        // Clearing pending ticks first keeps at most one chain queued; without it every LiveData
        // emission would start another chain and refresh faster and faster.
        handler.removeCallbacks(this.tickRunnable);
        if (!recording.paused) {
            handler.postDelayed(this.tickRunnable, TimeFormat.nextTickDelay(position));
        }
        // Active is reported as true for paused recordings too; only a null recording reports
        // false.
        reportActive(true);
    }

    public final long updateElapsedText(final View view) {
        long position = MinutesHomeViewModel.getRecordingPositionDefault(getViewModel(), 0L, 1, null);
        TextView textView = (TextView) view.findViewById(ResourceIds13.DrawableIds2.ongoingElapsed);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        textView.setText(TimeFormat.formatElapsed(resources, position));
        return position;
    }

    public final void stopTicking() {
        // Used when the active recording becomes null: ticking stops and the parent is told it is
        // inactive.
        handler.removeCallbacks(this.tickRunnable);
        reportActive(false);
    }

    public final void applyRecording(final View view, final DeviceRecording recording) {
        if (recording != null) {
            bindRecording(view, recording);
        } else {
            stopTicking();
        }
    }

    public final void applyWaveformColor(final View view, final int colorRes, final boolean isPlaying) {
        MinutesRealtimeWaveformView waveform = (MinutesRealtimeWaveformView) view.findViewById(ResourceIds13.DrawableIds2.ongoingWaveform);
        waveform.applyColorAndPlayback(ColorCompat.ColorHelper.getColor(requireContext(), colorRes), isPlaying);
    }

    // Notifies the parent only when the active state changes
    public final void reportActive(final boolean active) {
        // A null last value never equals a boolean, so the first report after creation or
        // onDestroyView always reaches the parent.
        if (Intrinsics.areEqual(this.lastReportedActive, active)) {
            return;
        }
        this.lastReportedActive = active;
        Object parent = getParentFragment();
        if (!(parent instanceof OngoingRecordingHost)) {
            parent = null;
        }
        if (parent != null) {
            ((OngoingRecordingHost) parent).onActiveChanged(active);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so the next view reports its state again, even when it matches the last one
        // sent.
        this.lastReportedActive = null;
        handler.removeCallbacks(this.tickRunnable);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the tick chain. The runnable itself ends the chain when there is no view,
        // no recording or a paused recording.
        handler.removeCallbacks(this.tickRunnable);
        // Posting instead of calling run directly makes the first refresh run on a later turn of
        // the main looper, after onStart returns.
        handler.post(this.tickRunnable);
    }

    @Override
    public void onStop() {
        // Stops refreshing while stopped. Ticking resumes in onStart.
        handler.removeCallbacks(this.tickRunnable);
        super.onStop();
    }
}
