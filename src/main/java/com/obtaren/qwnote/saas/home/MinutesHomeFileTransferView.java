/*
 * Shows file-sync progress for the first running session as a card with three display states:
 * hidden, syncing (title, progress, byte size and, over Wi-Fi, a looping rocket animation) and
 * completed (a file count with a close button). Lifecycle events drive it: onStart registers
 * listeners on AppState.cloudFileService and calls refreshDingerSession, which picks the session
 * and moves per-session listeners to it through setSession; onStop and onDestroy undo this.
 * Listener callbacks reach the main thread through runOnMain, and sync states are coalesced
 * through a lock-guarded pending pair. updateState turns transferState and completedCount into a
 * DisplayState and tells the owner about changes.
 */
package com.obtaren.qwnote.saas.home;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import unnamed.FileSyncCompletedEvent;
import unnamed.DingerSession;
import unnamed.ExperimentalApi;
import unnamed.FileSyncListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DingerSyncedFile;
import unnamed.FloatMath;
import unnamed.FileTransferKt;
import kotlin.collections.ArraysKt;
import org.jetbrains.annotations.Nullable;
import unnamed.Pair2;
import unnamed.SyncNoticeKt;
import unnamed.SyncNotice;
import unnamed.EventListener3;
import unnamed.WifiConnectCallback;
import unnamed.ActivityLifecycleObserver;
import unnamed.ConnectionState2;
import unnamed.CloudFileService;
import unnamed.FileSyncState;
import unnamed.DingerStateListener;
import androidx.core.content.ContextCompat;
import unnamed.CloudInfo;
import unnamed.DeviceRecord2;
import unnamed.ConnectivityType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.QNAlertDialog;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.EmptyList;
import unnamed.LocalFileEvent;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.DeviceIdentityMatcher;
import unnamed.FileSyncStateListener;
import unnamed.AppState;
import unnamed.TransferDialogs;
import kotlin.Unit;
import com.obtaren.qwnote.app.R;
import android.text.Spanned;

@SourceDebugExtension("SMAP\nMinutesHomeFileTransferView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesHomeFileTransferView.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeFileTransferView\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,779:1\n288#2,2:780\n1#3:782\n*S KotlinDebug\n*F\n+ 1 MinutesHomeFileTransferView.kt\ncom/obtaren/qwnote/saas/home/MinutesHomeFileTransferView\n*L\n240#1:780,2\n*E\n")
public final class MinutesHomeFileTransferView
extends FrameLayout
implements ActivityLifecycleObserver {
    @Deprecated
    public static final float SCALE_FULL = 1.0f;
    /**
     * showSyncingDetails writes the literal 0.38f, so changing this constant alone does not change
     * the disabled fast button's alpha.
     */
    @Deprecated
    public static final float DIM_ALPHA = 0.38f;
    /**
     * Divisor formatSize uses for sizes below one MB; for example, 512000 bytes becomes 500.0
     * before the KB string formats it.
     */
    @Deprecated
    public static final double BYTES_PER_KB = 1024.0;
    /**
     * Threshold and divisor for the MB string: 3145728 bytes is at least this value, so formatSize
     * passes 3.0.
     */
    @Deprecated
    public static final double BYTES_PER_MB = 1048576.0;
    /**
     * Length of one loop of each rocket animator. configureAnimator applies it with endless
     * repeats, so every sway and pulse cycle takes 1.2 s.
     */
    @Deprecated
    public static final long ANIMATION_DURATION_MS = 1200L;
    /**
     * Rest scale of the flame. resetTranslations and the first and last flame scale keyframes
     * repeat 0.88f as literals, so each loop starts and ends at this size.
     */
    @Deprecated
    public static final float SCALE_START = 0.88f;
    /**
     * Only exposes the bounce table through getInterpolationTable.
     */
    @NotNull
    public static final DisplayStateCompanion Companion = new DisplayStateCompanion(null);
    /**
     * Holds 51 samples that interpolateCurve reads, from 0.0 at the start to 1.0006 at the end.
     * Entries in the middle exceed 1, so flame segments using curveInterpolator pass their target
     * value before settling.
     */
    @NotNull
    public static final float[] BOUNCE_CURVE = new float[]{0.0f, 0.03f, 0.1077f, 0.2165f, 0.342f, 0.4728f, 0.6001f, 0.7175f, 0.8208f, 0.9077f, 0.9776f, 1.0307f, 1.0684f, 1.0925f, 1.1051f, 1.1084f, 1.1047f, 1.096f, 1.084f, 1.0703f, 1.0561f, 1.0424f, 1.0297f, 1.0187f, 1.0094f, 1.0019f, 0.9963f, 0.9923f, 0.9898f, 0.9885f, 0.9882f, 0.9887f, 0.9897f, 0.991f, 0.9925f, 0.994f, 0.9955f, 0.9969f, 0.9981f, 0.9991f, 0.9998f, 1.0004f, 1.0009f, 1.0011f, 1.0012f, 1.0013f, 1.0012f, 1.0011f, 1.001f, 1.0008f, 1.0006f};
    /**
     * Bound to the main looper, so every posted task (pending states, listener hops) runs on the
     * UI thread. onDestroy clears all its messages.
     */
    @NotNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards only pendingSessionUpdate, which listener threads write in postState and the main
     * thread reads and clears in the pending runnable.
     */
    @NotNull
    public final Object lock = new Object();
    @NotNull
    public final View transferContainer;
    @NotNull
    public final View completedContainer;
    @NotNull
    public final View headerView;
    @NotNull
    public final View bleIcon;
    @NotNull
    public final View wifiIcon;
    @NotNull
    public final ImageView rocketBody;
    @NotNull
    public final ImageView rocketFlame;
    @NotNull
    public final View wifiStopButton;
    @NotNull
    public final TextView titleText;
    @NotNull
    public final ProgressBar progressBar;
    @NotNull
    public final TextView speedText;
    @NotNull
    public final View fastButton;
    @NotNull
    public final TextView completionMessage;
    @NotNull
    public final ImageView completionClose;
    /**
     * Last sync state passed to applyState, which updateState reads to choose the display state.
     * stopMonitoring resets it to EMPTY.
     */
    @NotNull
    public FileSyncState transferState = FileSyncState.EMPTY;
    /**
     * State that updateState last committed. It is compared with the newly derived state so that
     * the owner callbacks fire only on a change.
     */
    @NotNull
    public DisplayState displayState = DisplayState.HIDDEN;
    /**
     * Built on the first Wi-Fi syncing display and then reused. stopAnimation cancels it but keeps
     * it, so later starts run the same animators again.
     */
    @Nullable
    public AnimatorSet animatorSet;
    /**
     * A single instance, so postState can remove a still-queued copy before posting again. A burst
     * of state updates then collapses into one applyState with the newest pair.
     */
    @NotNull
    public final Runnable pendingUpdateRunnable = () -> applyPendingState$lambda$2(this);
    /**
     * Registered on the service in startMonitoring. Any session change re-runs
     * refreshDingerSession on the main thread.
     */
    @NotNull
    public final EventListener3 sessionStateListener = dingerSession -> onSessionChanged$lambda$1(this, dingerSession);
    /**
     * The new connection state is not used directly. Each change just triggers a full
     * refreshDingerSession on the main thread.
     */
    @NotNull
    public final DingerStateListener transferStateListener = new DingerStateListener(){

        @Override
        public void onStateChanged(@NotNull ConnectionState2 state) {
            Intrinsics.checkNotNullParameter(state, "state");
            MinutesHomeFileTransferView.runOnMainThread(MinutesHomeFileTransferView.this, new MinutesHomeFileTransferView$RefreshSessionCallback(MinutesHomeFileTransferView.this));
        }
    };
    /**
     * Latest session and state pair not yet applied. postState writes it under lock, and the
     * runnable takes and clears it. The session is stored alongside so that a state from a
     * replaced session can be rejected.
     */
    @Nullable
    public Pair2<? extends DingerSession, FileSyncState> pendingSessionUpdate;
    /**
     * Wi-Fi stop confirmation currently open, if any. Its dismiss listener clears this field only
     * while the field still points at that same dialog.
     */
    @Nullable
    public QNAlertDialog activeDialog;
    /**
     * Session whose listeners are attached. Only setSession changes it, and the callbacks that
     * filter stale events compare against it by identity.
     */
    @Nullable
    public DingerSession currentSession;
    /**
     * Service captured from AppState in startMonitoring. It is null when not monitoring or when
     * the app holds no service.
     */
    @Nullable
    public CloudFileService sessionManager;
    /**
     * True between startMonitoring and stopMonitoring. refreshDingerSession, the pending runnable,
     * batch events and the failure toast all skip their work while it is false, so late callbacks
     * after onStop have no effect.
     */
    public boolean monitoring;
    /**
     * Listener registered on the current session's file service, kept so setSession can remove
     * this exact instance before switching.
     */
    @Nullable
    public FileSyncStateListener sessionCallback;
    /**
     * Batch listener on the current session's file service, kept for removal in the same way.
     */
    @Nullable
    public FileSyncListener sessionListener;
    /**
     * Owner whose lifecycle this view observes. bindLifecycle replaces it, and onDestroy clears it
     * only when the destroyed owner is this one.
     */
    @Nullable
    public LifecycleOwner lifecycleOwner;
    /**
     * Replaced on every bindLifecycle call, even when the owner is unchanged. updateState invokes
     * it after committing a new display state.
     */
    @Nullable
    public Function0<Unit> onDisplayModeChanged;
    /**
     * Invoked after onDisplayModeChanged, and only on a change into COMPLETED.
     */
    @Nullable
    public Function0<Unit> onCompletionShown;
    /**
     * Number of files in the last non-empty batch event. A non-null value shows the completed card
     * when no sync with tasks is running. The close button clears it, and so does any syncing
     * state with tasks.
     */
    @Nullable
    public Integer completedCount;
    /**
     * Null until the first syncing display, so the first setWifiMode call always applies a style.
     * Later calls with the same mode are skipped.
     */
    @Nullable
    public Boolean wifiMode;

    /**
     * Fast button click: tries to switch the current transfer to Wi-Fi.
     */
    public static void _init_$lambda$4(MinutesHomeFileTransferView minutesHomeFileTransferView, View view) {
        minutesHomeFileTransferView.startWifiTransfer();
    }

    /**
     * Wi-Fi stop button click: asks for confirmation before stopping.
     */
    public static void _init_$lambda$5(MinutesHomeFileTransferView minutesHomeFileTransferView, View view) {
        minutesHomeFileTransferView.showConfirmDialog();
    }

    /**
     * Close button on the completed card. Clearing the count lets updateState fall back to HIDDEN,
     * or to SYNCING if a transfer is running.
     */
    public static void _init_$lambda$6(MinutesHomeFileTransferView minutesHomeFileTransferView, View view) {
        minutesHomeFileTransferView.completedCount = null;
        minutesHomeFileTransferView.updateState();
    }

    /**
     * Body of pendingUpdateRunnable on the main thread. The pair is taken and cleared under the
     * lock, so a concurrent postState lands either before it (and is applied now) or after it (and
     * posts a fresh run). The pair is dropped after stopMonitoring or when the session has changed
     * since posting.
     */
    public static void applyPendingState$lambda$2(MinutesHomeFileTransferView minutesHomeFileTransferView) {
        Pair2<? extends DingerSession, FileSyncState> pendingSessionUpdate;
        synchronized (minutesHomeFileTransferView.lock) {
            pendingSessionUpdate = minutesHomeFileTransferView.pendingSessionUpdate;
            minutesHomeFileTransferView.pendingSessionUpdate = null;
        }
        if (pendingSessionUpdate == null || !minutesHomeFileTransferView.monitoring || minutesHomeFileTransferView.currentSession != pendingSessionUpdate.first) return;
        minutesHomeFileTransferView.applyState(pendingSessionUpdate.second);
    }

    /**
     * Adapts interpolateCurve to the TimeInterpolator that the flame keyframes take.
     */
    public static float buildLaunchAnimation$lambda$12(MinutesHomeFileTransferView minutesHomeFileTransferView, float fraction) {
        return minutesHomeFileTransferView.interpolateCurve(fraction);
    }

    /**
     * Positive button of the confirmation. stopWifiTransfer checks again that a Wi-Fi sync is
     * still running.
     */
    public static void onConfirmClick$lambda$22$lambda$18(MinutesHomeFileTransferView minutesHomeFileTransferView, DialogInterface dialogInterface, int n2) {
        minutesHomeFileTransferView.stopWifiTransfer();
    }

    /**
     * Clears activeDialog only if it is still this dialog, so dismissing an older dialog never
     * drops a newer one.
     */
    public static void onConfirmDialogDismissed$lambda$22$lambda$20(MinutesHomeFileTransferView minutesHomeFileTransferView, QNAlertDialog alertDialog, DialogInterface dialogInterface) {
        if (minutesHomeFileTransferView.activeDialog != alertDialog) return;
        minutesHomeFileTransferView.activeDialog = null;
    }

    /**
     * Called by the service on a session change, possibly off the main thread, so the refresh goes
     * through runOnMain.
     */
    public static void onSessionChanged$lambda$1(MinutesHomeFileTransferView minutesHomeFileTransferView, DingerSession dingerSession) {
        minutesHomeFileTransferView.runOnMain(new MinutesHomeFileTransferView$RefreshSessionAction(minutesHomeFileTransferView));
    }

    /**
     * Default-argument bridge: bit 4 in the mask replaces the interpolator with null, which gives
     * linear timing for the interval ending at that keyframe. Every call here uses it for the
     * first keyframe.
     */
    public static Keyframe createKeyframeDefaulted(MinutesHomeFileTransferView minutesHomeFileTransferView, float fraction, float value, TimeInterpolator timeInterpolator, int mask, Object unused) {
        if ((mask & 4) != 0) {
            timeInterpolator = null;
        }
        return minutesHomeFileTransferView.createKeyframe(fraction, value, timeInterpolator);
    }

    /**
     * Per-session state listener body. It may run on the file service's thread, so it only hands
     * the state to postState instead of touching views.
     */
    public static void handleSessionState$lambda$0(MinutesHomeFileTransferView minutesHomeFileTransferView, DingerSession dingerSession, FileSyncState fileSyncState) {
        Intrinsics.checkNotNullParameter(minutesHomeFileTransferView, "this$0");
        Intrinsics.checkNotNullParameter(fileSyncState, "state");
        minutesHomeFileTransferView.postState(dingerSession, fileSyncState);
    }

    /**
     * Runs a queued function when the main handler reaches it.
     */
    public static void runAction$lambda$3(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        function0.invoke();
    }

    /**
     * Empties the holder before dismissing. The dismiss listener then finds no match, and any
     * later callback for the same transfer finds null and returns.
     */
    public static final void startWifiTransfer$dismissFastTransferDialog(Ref.ObjectRef<Dialog> dialogRef) {
        Dialog dialog = dialogRef.element;
        if (dialog == null) {
            return;
        }
        dialogRef.element = null;
        dialog.dismiss();
    }

    /**
     * Dismiss listener of the fast-transfer dialog. It empties the holder only if the holder still
     * holds this dialog, so callbacks after a user dismissal do nothing.
     */
    public static final void onFastTransferDialogDismissed(Ref.ObjectRef activeDialog, Dialog dialog, DialogInterface dialogInterface) {
        if (activeDialog.element == dialog) {
            activeDialog.element = null;
        }
    }

    /**
     * Static accessors through which the separate callback classes reach into the view.
     */
    public static final void dispatchProgressEvent(MinutesHomeFileTransferView minutesHomeFileTransferView, DingerSession dingerSession, LocalFileEvent localFileEvent) {
        minutesHomeFileTransferView.onProgressEvent(dingerSession, localFileEvent);
    }

    public static final DingerSession getSession(MinutesHomeFileTransferView minutesHomeFileTransferView) {
        return minutesHomeFileTransferView.currentSession;
    }

    public static final boolean isMonitoring(MinutesHomeFileTransferView minutesHomeFileTransferView) {
        return minutesHomeFileTransferView.monitoring;
    }

    public static final void refreshSession(MinutesHomeFileTransferView minutesHomeFileTransferView) {
        minutesHomeFileTransferView.refreshDingerSession();
    }

    public static final void runOnMainThread(MinutesHomeFileTransferView minutesHomeFileTransferView, Function0<Unit> function0) {
        minutesHomeFileTransferView.runOnMain(function0);
    }

    /**
     * Entry point for the callback classes; behaves exactly like
     * startWifiTransfer$dismissFastTransferDialog.
     */
    public static final void dismissActive(Ref.ObjectRef<Dialog> dialogRef) {
        startWifiTransfer$dismissFastTransferDialog(dialogRef);
    }

    /**
     * Stores the state and renders it again. A running sync with at least one task drops any
     * completed count, so a finished batch's card does not outlive the next transfer. A state with
     * zero tasks keeps the count.
     */
    public final void applyState(FileSyncState fileSyncState) {
        this.transferState = fileSyncState;
        if (fileSyncState.syncing && fileSyncState.taskCount > 0) {
            this.completedCount = null;
        }
        this.updateState();
    }

    /**
     * Switches the header height, the Bluetooth or Wi-Fi icon, the stop button, the title colour
     * and size, and the progress drawable between the two styles. areEqual boxes the flag and
     * compares it with the possibly-null field, so only real changes rebuild layout params and
     * drawables.
     */
    public final void setWifiMode(boolean wifi) {
        if (Intrinsics.areEqual(this.wifiMode, wifi)) {
            return;
        }
        this.wifiMode = wifi;
        ViewGroup.LayoutParams headerParams = this.headerView.getLayoutParams();
        headerParams.height = this.getResources().getDimensionPixelSize(wifi ? R.dimen.minutes_home_file_transfer_header_height_wifi : R.dimen.minutes_home_file_transfer_header_height);
        this.headerView.setLayoutParams(headerParams);
        this.bleIcon.setVisibility(wifi ? View.GONE : View.VISIBLE);
        this.wifiIcon.setVisibility(wifi ? View.VISIBLE : View.GONE);
        this.wifiStopButton.setVisibility(wifi ? View.VISIBLE : View.GONE);
        this.titleText.setTextColor(ContextCompat.getColor(this.getContext(), wifi ? R.color.minutes_home_file_transfer_title_wifi : R.color.minutes_home_file_transfer_title));
        // COMPLEX_UNIT_PX matches getDimension, which already returns pixels.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(wifi ? R.dimen.minutes_home_file_transfer_title_size_wifi : R.dimen.minutes_home_file_transfer_title_size));
        ProgressBar progressBar = this.progressBar;
        Context context = this.getContext();
        // Loads a new drawable on each mode change. showSyncingDetails sets the progress value
        // after this call.
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, wifi ? R.drawable.minutes_home_file_transfer_progress_wifi : R.drawable.minutes_home_file_transfer_progress));
    }

    /**
     * Gives both rocket animators the same duration, linear outer timing and endless repeat, so
     * they stay in phase. Per-segment shaping comes from the keyframe interpolators.
     */
    public final ObjectAnimator configureAnimator(ObjectAnimator objectAnimator) {
        objectAnimator.setDuration(ANIMATION_DURATION_MS);
        objectAnimator.setInterpolator(new LinearInterpolator());
        // The loop runs until stopAnimation cancels it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return objectAnimator;
    }

    /**
     * Called from stopMonitoring so that no confirmation stays open once monitoring ends.
     */
    public final void dismissActiveDialog() {
        QNAlertDialog delegatingDialog = this.activeDialog;
        if (delegatingDialog != null) {
            delegatingDialog.dismiss();
        }
        this.activeDialog = null;
    }

    /**
     * Example: 1.4 dp at a density of 3.0 gives 4.2 px.
     */
    public final float dpToPx(float dp) {
        return dp * this.getResources().getDisplayMetrics().density;
    }

    /**
     * Device label for the title. resolveDeviceLabel receives a null service or session when not
     * monitoring or when no session is running.
     */
    public final String describeSession() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return SyncNoticeKt.resolveDeviceLabel(context, this.sessionManager, this.currentSession);
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public static final float[] getRocketFrames() {
        return BOUNCE_CURVE;
    }

    /**
     * Finds the bound device record that matches the current session's device id and serial
     * number, and returns its type. It returns null when there is no session or no match. A
     * missing service or device list counts as an empty list, so the lookup still runs.
     */
    public final CloudInfo currentTransferItem() {
        DingerSession dingerSession = this.currentSession;
        if (dingerSession != null) {
            CloudFileService cloudFileService = this.sessionManager;
            List<DeviceRecord2> list;
            if (cloudFileService != null) {
                list = cloudFileService.getBoundDevices();
            } else {
                list = null;
            }
            List boundDevices = list == null ? EmptyList.INSTANCE : list;
            DeviceRecord2 deviceLink = FileTransferKt.findBoundDevice(dingerSession.getDeviceId(), dingerSession.getSerialNumber(), boundDevices);
            if (deviceLink != null) {
                return deviceLink.type;
            }
        }
        return null;
    }

    /**
     * Uses MB at 1048576 bytes or more and KB below that. For example, 1572864 bytes gives 1.5 MB,
     * 1048575 gives about 1023.999 KB, and 0 gives 0 KB; the string resources decide the rounding.
     */
    public final String formatSize(long bytes) {
        double size = bytes;
        double bytesPerMb = BYTES_PER_MB;
        if (size >= bytesPerMb) {
            String string = this.getContext().getString(R.string.voice_file_progress_size_mb, size / bytesPerMb);
            Intrinsics.checkNotNullExpressionValue(string, "{\n            context.ge\u2026,\n            )\n        }");
            return string;
        }
        String string = this.getContext().getString(R.string.voice_file_progress_size_kb, size / BYTES_PER_KB);
        Intrinsics.checkNotNullExpressionValue(string, "{\n            context.ge\u2026,\n            )\n        }");
        return string;
    }

    // Linear interpolation between neighbouring samples of the bounce curve.
    public final float interpolateCurve(float progress) {
        // Inputs outside 0..1 clamp to the end samples. This also keeps index + 1 in range, since progress
        // < 1 gives index at most 49.
        if (progress <= 0.0f) {
            return ArraysKt.first(BOUNCE_CURVE);
        }
        if (progress >= 1.0f) {
            return ArraysKt.last(BOUNCE_CURVE);
        }
        float[] fArray = BOUNCE_CURVE;
        // Example: progress = 0.25 gives position = 12.5, so samples 12 and 13 are blended with fraction 0.5.
        float position = (float)(fArray.length - 1) * progress;
        int index = (int)position;
        float lower = fArray[index];
        float upper = fArray[index + 1];
        return FloatMath.scaleValue(upper, lower, position - (float)index, lower);
    }

    public final boolean isCompleted() {
        return this.displayState == DisplayState.COMPLETED;
    }

    /**
     * The interpolator shapes the interval from the previous keyframe up to this one; null means
     * linear.
     */
    public final Keyframe createKeyframe(float fraction, float value, TimeInterpolator timeInterpolator) {
        Keyframe keyframe = Keyframe.ofFloat(fraction, value);
        keyframe.setInterpolator(timeInterpolator);
        return keyframe;
    }

    /**
     * Attaches the view to an owner's lifecycle. Callbacks are stored on every call, and rebinding
     * the same owner stops there. A new owner detaches the old one and stops monitoring.
     * addObserver then replays lifecycle events up to the owner's current state, so an owner that
     * has already started calls onStart at once.
     */
    public final void bindLifecycle(@NotNull LifecycleOwner owner, @NotNull Function0<Unit> onDisplayModeChanged, @NotNull Function0<Unit> onCompletionShown) {
        Lifecycle lifecycle;
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(onDisplayModeChanged, "onDisplayModeChanged");
        Intrinsics.checkNotNullParameter(onCompletionShown, "onCompletionShown");
        this.onDisplayModeChanged = onDisplayModeChanged;
        this.onCompletionShown = onCompletionShown;
        LifecycleOwner previousOwner = this.lifecycleOwner;
        if (previousOwner == owner) {
            return;
        }
        if (previousOwner != null && (lifecycle = previousOwner.getLifecycle()) != null) {
            lifecycle.removeObserver(this);
        }
        this.stopMonitoring();
        this.lifecycleOwner = owner;
        owner.getLifecycle().addObserver(this);
    }

    // Picks the first running session and shows its status.
    public final void refreshDingerSession() {
        // Before onStart or after onStop, nothing is read and nothing changes.
        if (!this.monitoring) {
            return;
        }
        CloudFileService cloudFileService = this.sessionManager;
        DingerSession dingerSession = null;
        if (cloudFileService != null) {
            // The first session with isRunning true wins. A null or empty list, or no running
            // session, leaves no session.
            List<DingerSession> list = cloudFileService.maybeCacheStream();
            if (list != null) {
                for (DingerSession session : list) {
                    if (session.isRunning()) {
                        dingerSession = session;
                        break;
                    }
                }
            }
        }
        // Listeners move only when the session identity changes, so repeated refreshes for the
        // same session keep the existing ones.
        if (this.currentSession != dingerSession) {
            this.setSession(dingerSession);
        }
        FileSyncState fileSyncState;
        // Falls back to EMPTY when there is no session or the session reports no sync state.
        if (dingerSession == null || (fileSyncState = dingerSession.getFileService().getSyncState()) == null) {
            fileSyncState = FileSyncState.EMPTY;
        }
        this.applyState(fileSyncState);
    }

    /**
     * Derives the display state, filling the panel for it, setting container visibility, running
     * or stopping the rocket and notifying the owner. A sync with tasks takes priority over a
     * completed count. Example: syncing with taskCount 0 and completedCount 3 gives COMPLETED, and
     * not syncing with no count gives HIDDEN.
     */
    public final void updateState() {
        DisplayState displayState;
        FileSyncState fileSyncState = this.transferState;
        if (fileSyncState.syncing && fileSyncState.taskCount > 0) {
            displayState = DisplayState.SYNCING;
        } else if (this.completedCount != null) {
            displayState = DisplayState.COMPLETED;
        } else {
            displayState = DisplayState.HIDDEN;
        }
        switch (displayState) {
            case SYNCING: {
                this.showSyncingDetails();
                break;
            }
            case COMPLETED: {
                // The count is non-null here, because COMPLETED is chosen only when a count
                // exists.
                this.showCompletedCount(this.completedCount != null ? this.completedCount : 0);
                break;
            }
            default: {
                break;
            }
        }
        // Each panel is visible only in its own state, and HIDDEN hides the whole view.
        this.transferContainer.setVisibility(displayState == DisplayState.SYNCING ? View.VISIBLE : View.GONE);
        this.completedContainer.setVisibility(displayState == DisplayState.COMPLETED ? View.VISIBLE : View.GONE);
        this.setVisibility(displayState == DisplayState.HIDDEN ? View.GONE : View.VISIBLE);
        // The rocket runs only while syncing over Wi-Fi. Every other state cancels it and resets
        // the pose.
        this.updateAnimation(displayState == DisplayState.SYNCING && this.transferState.transferMode == ConnectivityType.WIFI);
        // Callbacks fire on transitions only, so progress updates within SYNCING never notify the
        // owner. The field is updated first, so callbacks that read isCompleted or
        // getHasVisibleContent see the new state.
        if (this.displayState != displayState) {
            this.displayState = displayState;
            Function0<Unit> modeChangedCallback = this.onDisplayModeChanged;
            if (modeChangedCallback != null) {
                modeChangedCallback.invoke();
            }
            if (displayState != DisplayState.COMPLETED) return;
            Function0<Unit> completionCallback = this.onCompletionShown;
            if (completionCallback == null) return;
            completionCallback.invoke();
        }
    }

    /**
     * Formats the count into the completion message resource.
     */
    public final void showCompletedCount(int count) {
        this.completionMessage.setText(this.getContext().getString(R.string.voice_file_sync_completed_desc, count));
    }

    /**
     * Renders the syncing panel from transferState. The style comes first, then the title from the
     * sync notice and device label, then the progress and total bytes of the syncing task (0 when
     * there is none). The fast button is shown only when isBleReady holds, is enabled only when
     * canStartTransfer holds, and is dimmed to 0.38 alpha while disabled.
     */
    public final void showSyncingDetails() {
        boolean wifi = this.transferState.transferMode == ConnectivityType.WIFI;
        CloudInfo transferItem = this.currentTransferItem();
        this.setWifiMode(wifi);
        SyncNotice syncNotice = SyncNoticeKt.buildSyncNotice(this.transferState, this.describeSession());
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        this.titleText.setText(syncNotice.toDisplayText(context));
        this.progressBar.setProgress(this.transferState.syncingTask != null ? this.transferState.syncingTask.progress : 0);
        this.speedText.setText(this.formatSize(this.transferState.syncingTask != null ? this.transferState.syncingTask.totalBytes : 0L));
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.fastButton.setVisibility(!FileTransferKt.isBleReady(this.transferState, transferItem) ? 8 : 0);
        this.fastButton.setEnabled(FileTransferKt.canStartTransfer(this.transferState, transferItem));
        this.fastButton.setAlpha(this.fastButton.isEnabled() ? 1.0f : 0.38f);
    }

    /**
     * Moves both listeners from the previous session to the new one. The old listeners are removed
     * and the fields cleared before the new session is stored, so a null argument leaves nothing
     * attached. Each new listener captures its own session so its events can later be checked
     * against currentSession.
     */
    public final void setSession(DingerSession dingerSession) {
        DingerSession previousSession = this.currentSession;
        FileSyncStateListener sessionStatusListener = this.sessionCallback;
        if (sessionStatusListener != null && previousSession != null) {
            previousSession.getFileService().removeStateListener(sessionStatusListener);
        }
        FileSyncListener fileSyncListener = this.sessionListener;
        if (fileSyncListener != null && previousSession != null) {
            previousSession.getFileService().removeBatchListener(fileSyncListener);
        }
        this.sessionCallback = null;
        this.sessionListener = null;
        this.currentSession = dingerSession;
        if (dingerSession == null) {
            return;
        }
        // State changes go through postState, which coalesces them onto the main thread.
        FileSyncStateListener statusListener = state -> handleSessionState$lambda$0(this, dingerSession, state);
        FileSyncListener batchListener = new FileSyncListener(){

            // Batch completions hop to the main thread, where SyncStateUpdate checks monitoring
            // and currentSession again.
            @Override
            public void onBatchCompleted(@NotNull LocalFileEvent localFileEvent) {
                Intrinsics.checkNotNullParameter(localFileEvent, "event");
                MinutesHomeFileTransferView.runOnMainThread(MinutesHomeFileTransferView.this, new MinutesHomeFileTransferView$SyncStateUpdate(MinutesHomeFileTransferView.this, dingerSession, localFileEvent));
            }

            // Per-file completions are ignored; only batch events set the completed count.
            @Override
            public void onFileCompleted(@NotNull FileSyncCompletedEvent completedEvent) {
            }
        };
        this.sessionCallback = statusListener;
        this.sessionListener = batchListener;
        // The fields already hold these listeners, so a later setSession can remove them.
        dingerSession.getFileService().addStateListener(statusListener);
        dingerSession.getFileService().addBatchListener(batchListener);
    }

    /**
     * Asks before stopping a Wi-Fi sync. It returns silently unless the current session's live
     * state is syncing over Wi-Fi, and also while a confirmation is already showing, so repeated
     * taps open one dialog.
     */
    public final void showConfirmDialog() {
        DingerSession dingerSession = this.currentSession;
        if (dingerSession == null) return;
        FileSyncState fileSyncState = dingerSession.getFileService().getSyncState();
        if (fileSyncState == null) return;
        if (!fileSyncState.syncing) return;
        if (fileSyncState.transferMode != ConnectivityType.WIFI) {
            return;
        }
        QNAlertDialog delegatingDialog = this.activeDialog;
        if (delegatingDialog != null && delegatingDialog.isShowing()) {
            return;
        }
        SpannableString spannableString = new SpannableString(this.getContext().getText(R.string.voice_file_resume_confirm_desc));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), R.color.voice_file_resume_confirm_highlight));
        // The whole message is coloured.
        spannableString.setSpan((Object)foregroundColorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        QNAlertDialog.Companion companion = QNAlertDialog.Companion;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        QNAlertDialog.Builder builder = companion.createBuilder(context);
        builder.setIconRes(R.drawable.voice_file_resume_confirm_icon);
        builder.setIconTint(R.color.voice_file_resume_confirm_icon_tint);
        builder.setTitleRes(R.string.voice_file_resume_confirm_title);
        builder.setMessage(spannableString);
        builder.setNegativeButton(null);
        // The confirm button reuses the title string as its label and stops the transfer.
        builder.setPositiveButtonResource(R.string.voice_file_resume_confirm_title, (dialogInterface, n2) -> onConfirmClick$lambda$22$lambda$18(this, dialogInterface, n2));
        QNAlertDialog alertDialog = builder.build();
        // Registered before show, so activeDialog is cleared however the dialog closes.
        alertDialog.setOnDismissListener(dialogInterface -> onConfirmDialogDismissed$lambda$22$lambda$20(this, alertDialog, dialogInterface));
        this.activeDialog = alertDialog;
        alertDialog.show();
    }

    /**
     * Asks the session's file service to move the transfer to Wi-Fi, behind the same
     * canStartTransfer check that enables the fast button. A transfer dialog is created and kept
     * in a shared holder so that the first of the connected, disconnected or onConnecting
     * callbacks dismisses it once.
     */
    public final void startWifiTransfer() {
        DingerSession dingerSession = this.currentSession;
        if (dingerSession == null) return;
        if (!FileTransferKt.canStartTransfer(dingerSession.getFileService().getSyncState(), this.currentTransferItem())) {
            return;
        }
        TransferDialogs transferDialogs = TransferDialogs.INSTANCE;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Dialog dialog = transferDialogs.createDialog(context);
        // Ref.ObjectRef gives the dismiss listener and the callback classes one mutable slot to
        // share and empty.
        Ref.ObjectRef<Dialog> dialogRef = new Ref.ObjectRef<>();
        dialogRef.element = dialog;
        dialog.setOnDismissListener(dialogInterface -> onFastTransferDialogDismissed(dialogRef, dialog, dialogInterface));
        dingerSession.getFileService().switchToWifiSync(new WifiConnectCallback(){

            // Treated as a failure here: the dialog is dismissed, and a failure toast appears
            // while monitoring.
            @Override
            public void onConnecting(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                MinutesHomeFileTransferView minutesHomeFileTransferView = MinutesHomeFileTransferView.this;
                MinutesHomeFileTransferView.runOnMainThread(minutesHomeFileTransferView, new MinutesHomeFileTransferView$ShowTransferFailedAction(minutesHomeFileTransferView, dialogRef));
            }

            // Progress from this callback is not shown; the syncing panel updates through the
            // session state listener instead.
            @Override
            public void onProgress(long progress, int current, long total) {
            }

            @Override
            public void onDisconnected() {
                MinutesHomeFileTransferView.runOnMainThread(MinutesHomeFileTransferView.this, new MinutesHomeFileTransferView$DismissFastTransferOnFinish(dialogRef));
            }

            @Override
            public void onResult(@NotNull DingerSyncedFile dingerSyncedFile) {
                Intrinsics.checkNotNullParameter(dingerSyncedFile, "record");
            }

            // Credential checking uses the interface's default.
            @Override
            public boolean isCredentialValid(@NotNull String ssid, @NotNull String password) {
                return WifiConnectCallback.Defaults.isValid(this, ssid, password);
            }

            @Override
            public void onConnected() {
                MinutesHomeFileTransferView.runOnMainThread(MinutesHomeFileTransferView.this, new MinutesHomeFileTransferView$DismissFastTransferOnConnected(dialogRef));
            }
        });
    }

    /**
     * Does nothing if monitoring has already started. Listeners go on AppState.cloudFileService if
     * it exists. The service is stored even when null, and refreshDingerSession then picks the
     * initial session.
     */
    private final void startMonitoring() {
        if (this.monitoring) return;
        this.monitoring = true;
        CloudFileService cloudFileService = AppState.cloudFileService;
        if (cloudFileService != null) {
            cloudFileService.addSessionListener(this.sessionStateListener);
            cloudFileService.addStateListener(this.transferStateListener);
        }
        this.sessionManager = cloudFileService;
        this.refreshDingerSession();
    }

    /**
     * Reads the live state at click time, so a confirmation tapped after the sync has ended or
     * left Wi-Fi does nothing.
     */
    public final void stopWifiTransfer() {
        DingerSession dingerSession = this.currentSession;
        if (dingerSession == null) return;
        FileSyncState fileSyncState = dingerSession.getFileService().getSyncState();
        if (!fileSyncState.syncing) return;
        if (fileSyncState.transferMode != ConnectivityType.WIFI) {
            return;
        }
        dingerSession.getFileService().stopWifiTransfer();
    }

    /**
     * Before API 26 there is no areAnimatorsEnabled, so this reads the global animator duration
     * scale, where 0 means animations are off.
     */
    public final boolean areAnimationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        return !(Settings.Global.getFloat(this.getContext().getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f);
    }

    /**
     * Starts the rocket loop only when asked to, attached to a window and with animations enabled;
     * otherwise it stops the loop. The set is built on first use and started only if not already
     * started, with the pose reset first so each run begins from rest.
     */
    public final void updateAnimation(boolean animate) {
        if (animate && this.isAttachedToWindow() && this.areAnimationsEnabled()) {
            AnimatorSet animatorSet = this.animatorSet;
            if (animatorSet == null) {
                animatorSet = this.buildLaunchAnimation();
                this.animatorSet = animatorSet;
            }
            if (!animatorSet.isStarted()) {
                this.resetTranslations();
                animatorSet.start();
                return;
            }
            return;
        }
        this.stopAnimation();
    }

    /**
     * Rest pose: no offset for body or flame, and the flame at 0.88 scale to match the first
     * keyframes, so a cancelled loop leaves nothing displaced.
     */
    public final void resetTranslations() {
        this.rocketBody.setTranslationX(0.0f);
        this.rocketBody.setTranslationY(0.0f);
        this.rocketFlame.setTranslationX(0.0f);
        this.rocketFlame.setTranslationY(0.0f);
        this.rocketFlame.setScaleX(0.88f);
        this.rocketFlame.setScaleY(0.88f);
    }

    /**
     * Runs inline when already on the main looper, so UI-thread callers see the effect before
     * returning; otherwise it posts to mainHandler.
     */
    public final void runOnMain(Function0<Unit> function0) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            function0.invoke();
            return;
        }
        this.mainHandler.post(() -> runAction$lambda$3(function0));
    }

    /**
     * Stores the newest pair, replacing any pair not yet applied, then posts the shared runnable
     * again. Example: three updates before the main thread runs apply only the third, and a run
     * that finds the pair already taken does nothing.
     */
    public final void postState(DingerSession dingerSession, FileSyncState fileSyncState) {
        synchronized (this.lock) {
            this.pendingSessionUpdate = new Pair2<>(dingerSession, fileSyncState);
        }
        this.mainHandler.removeCallbacks(this.pendingUpdateRunnable);
        this.mainHandler.post(this.pendingUpdateRunnable);
    }

    /**
     * Cancels the endless loop if it was built, and restores the rest pose either way.
     */
    public final void stopAnimation() {
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.resetTranslations();
    }

    /**
     * The dialog and animation are cleared even if monitoring is already off; the rest runs once
     * per start. Listeners come off the service before the pending update is cancelled and the
     * session detached. The state is then reset to EMPTY and rendered again. completedCount is
     * kept, so a completed card can remain visible.
     */
    private final void stopMonitoring() {
        this.dismissActiveDialog();
        this.stopAnimation();
        if (!this.monitoring) {
            return;
        }
        this.monitoring = false;
        CloudFileService cloudFileService = this.sessionManager;
        if (cloudFileService != null) {
            cloudFileService.removeSessionListener(this.sessionStateListener);
        }
        if ((cloudFileService = this.sessionManager) != null) {
            cloudFileService.removeStateListener(this.transferStateListener);
        }
        this.sessionManager = null;
        this.cancelPendingUpdate();
        this.setSession(null);
        this.transferState = FileSyncState.EMPTY;
        this.updateState();
    }

    /**
     * Removes the queued runnable and clears the pair under the lock, so no state from the old
     * session is applied after stopMonitoring.
     */
    public final void cancelPendingUpdate() {
        this.mainHandler.removeCallbacks(this.pendingUpdateRunnable);
        synchronized (this.lock) {
            this.pendingSessionUpdate = null;
        }
    }

    /**
     * Builds two looping animators played together. The body sways 1.4 dp right and up at mid-loop
     * and returns, while the flame jitters in position and pulses in scale between 0.88 and 1.16.
     * Each keyframe's interpolator shapes the interval ending at it, so curveInterpolator segments
     * overshoot and the others ease in and out.
     */
    public final AnimatorSet buildLaunchAnimation() {
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        TimeInterpolator curveInterpolator = f2 -> buildLaunchAnimation$lambda$12(this, f2);
        PropertyValuesHolder[] propertyValuesHolderArray = new PropertyValuesHolder[2];
        String bodyTranslationX = View.TRANSLATION_X.getName();
        Keyframe[] bodyXKeyframes = new Keyframe[3];
        bodyXKeyframes[0] = MinutesHomeFileTransferView.createKeyframeDefaulted(this, 0.0f, 0.0f, null, 4, null);
        // Example: at a density of 2.0 the body peaks 2.8 px to the right; the negative Y offset
        // at the same moment moves it up.
        bodyXKeyframes[1] = this.createKeyframe(0.5f, this.dpToPx(1.4f), accelerateDecelerateInterpolator);
        bodyXKeyframes[2] = this.createKeyframe(1.0f, 0.0f, accelerateDecelerateInterpolator);
        PropertyValuesHolder bodyXHolder = PropertyValuesHolder.ofKeyframe(bodyTranslationX, bodyXKeyframes);
        String bodyTranslationY = View.TRANSLATION_Y.getName();
        Keyframe[] bodyYKeyframes = new Keyframe[3];
        bodyYKeyframes[0] = MinutesHomeFileTransferView.createKeyframeDefaulted(this, 0.0f, 0.0f, null, 4, null);
        bodyYKeyframes[1] = this.createKeyframe(0.5f, this.dpToPx(-1.4f), accelerateDecelerateInterpolator);
        bodyYKeyframes[2] = this.createKeyframe(1.0f, 0.0f, accelerateDecelerateInterpolator);
        PropertyValuesHolder bodyYHolder = PropertyValuesHolder.ofKeyframe(bodyTranslationY, bodyYKeyframes);
        propertyValuesHolderArray[0] = bodyXHolder;
        propertyValuesHolderArray[1] = bodyYHolder;
        ObjectAnimator bodyAnimator = ObjectAnimator.ofPropertyValuesHolder((Object)this.rocketBody, propertyValuesHolderArray);
        Intrinsics.checkNotNullExpressionValue(bodyAnimator, "ofPropertyValuesHolder(\n\u2026\n            ),\n        )");
        ObjectAnimator configuredBodyAnimator = this.configureAnimator(bodyAnimator);
        propertyValuesHolderArray = new PropertyValuesHolder[4];
        String flameTranslationX = View.TRANSLATION_X.getName();
        Keyframe[] flameXKeyframes = new Keyframe[5];
        flameXKeyframes[0] = MinutesHomeFileTransferView.createKeyframeDefaulted(this, 0.0f, 0.0f, null, 4, null);
        // The flame's X and Y offsets are equal and opposite at every keyframe, as the body's are,
        // so its motion stays on one diagonal. The segments ending at 0.2 and 0.6 follow the
        // bounce curve.
        flameXKeyframes[1] = this.createKeyframe(0.2f, this.dpToPx(-0.15f), curveInterpolator);
        flameXKeyframes[2] = this.createKeyframe(0.5f, this.dpToPx(1.05f), accelerateDecelerateInterpolator);
        flameXKeyframes[3] = this.createKeyframe(0.6f, this.dpToPx(0.85f), curveInterpolator);
        flameXKeyframes[4] = this.createKeyframe(1.0f, 0.0f, accelerateDecelerateInterpolator);
        PropertyValuesHolder flameXHolder = PropertyValuesHolder.ofKeyframe(flameTranslationX, flameXKeyframes);
        String flameTranslationY = View.TRANSLATION_Y.getName();
        Keyframe[] flameYKeyframes = new Keyframe[5];
        flameYKeyframes[0] = MinutesHomeFileTransferView.createKeyframeDefaulted(this, 0.0f, 0.0f, null, 4, null);
        flameYKeyframes[1] = this.createKeyframe(0.2f, this.dpToPx(0.15f), curveInterpolator);
        flameYKeyframes[2] = this.createKeyframe(0.5f, this.dpToPx(-1.05f), accelerateDecelerateInterpolator);
        flameYKeyframes[3] = this.createKeyframe(0.6f, this.dpToPx(-0.85f), curveInterpolator);
        flameYKeyframes[4] = this.createKeyframe(1.0f, 0.0f, accelerateDecelerateInterpolator);
        PropertyValuesHolder flameYHolder = PropertyValuesHolder.ofKeyframe(flameTranslationY, flameYKeyframes);
        String flameScaleX = View.SCALE_X.getName();
        Keyframe[] flameScaleXKeyframes = new Keyframe[6];
        // Scale starts and ends at 0.88, the rest scale resetTranslations applies, so each repeat
        // joins without a jump.
        flameScaleXKeyframes[0] = MinutesHomeFileTransferView.createKeyframeDefaulted(this, 0.0f, 0.88f, null, 4, null);
        flameScaleXKeyframes[1] = this.createKeyframe(0.2f, 1.08f, curveInterpolator);
        flameScaleXKeyframes[2] = this.createKeyframe(0.4f, 0.92f, accelerateDecelerateInterpolator);
        flameScaleXKeyframes[3] = this.createKeyframe(0.6f, 1.1f, curveInterpolator);
        flameScaleXKeyframes[4] = this.createKeyframe(0.8f, 0.94f, accelerateDecelerateInterpolator);
        flameScaleXKeyframes[5] = this.createKeyframe(1.0f, 0.88f, accelerateDecelerateInterpolator);
        PropertyValuesHolder flameScaleXHolder = PropertyValuesHolder.ofKeyframe(flameScaleX, flameScaleXKeyframes);
        String flameScaleY = View.SCALE_Y.getName();
        Keyframe[] flameScaleYKeyframes = new Keyframe[6];
        flameScaleYKeyframes[0] = MinutesHomeFileTransferView.createKeyframeDefaulted(this, 0.0f, 0.88f, null, 4, null);
        flameScaleYKeyframes[1] = this.createKeyframe(0.2f, 1.14f, curveInterpolator);
        flameScaleYKeyframes[2] = this.createKeyframe(0.4f, 0.94f, accelerateDecelerateInterpolator);
        flameScaleYKeyframes[3] = this.createKeyframe(0.6f, 1.16f, curveInterpolator);
        flameScaleYKeyframes[4] = this.createKeyframe(0.8f, 0.96f, accelerateDecelerateInterpolator);
        flameScaleYKeyframes[5] = this.createKeyframe(1.0f, 0.88f, accelerateDecelerateInterpolator);
        PropertyValuesHolder flameScaleYHolder = PropertyValuesHolder.ofKeyframe(flameScaleY, flameScaleYKeyframes);
        propertyValuesHolderArray[0] = flameXHolder;
        propertyValuesHolderArray[1] = flameYHolder;
        propertyValuesHolderArray[2] = flameScaleXHolder;
        propertyValuesHolderArray[3] = flameScaleYHolder;
        ObjectAnimator flameAnimator = ObjectAnimator.ofPropertyValuesHolder((Object)this.rocketFlame, propertyValuesHolderArray);
        Intrinsics.checkNotNullExpressionValue(flameAnimator, "ofPropertyValuesHolder(\n\u2026\n            ),\n        )");
        ObjectAnimator configuredFlameAnimator = this.configureAnimator(flameAnimator);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both children repeat forever, so the set never ends on its own; only cancel stops it.
        animatorSet.playTogether(configuredBodyAnimator, configuredFlameAnimator);
        return animatorSet;
    }

    /**
     * True whenever the card is visible, in either the syncing or the completed state.
     */
    public final boolean getHasVisibleContent() {
        return this.displayState != DisplayState.HIDDEN;
    }

    /**
     * Resumes the rocket when the view is re-attached during a Wi-Fi sync, because updateAnimation
     * will not start while detached and onDetachedFromWindow stops the loop.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.updateAnimation(this.displayState == DisplayState.SYNCING && this.transferState.transferMode == ConnectivityType.WIFI);
    }

    /**
     * Full teardown: stops monitoring, drops every queued main-thread task including pending
     * states and hops, and unregisters from this owner. The stored owner and callbacks are cleared
     * only when the destroyed owner is the bound one, so destroying an old owner leaves a newer
     * binding intact.
     */
    @Override
    public void onDestroy(@NotNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.stopMonitoring();
        this.mainHandler.removeCallbacksAndMessages(null);
        lifecycleOwner.getLifecycle().removeObserver(this);
        if (this.lifecycleOwner != lifecycleOwner) return;
        this.lifecycleOwner = null;
        this.onDisplayModeChanged = null;
        this.onCompletionShown = null;
    }

    /**
     * Stops the endless loop before detaching so it does not keep running off-screen.
     */
    @Override
    public void onDetachedFromWindow() {
        this.stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Monitoring follows the started state: listeners exist from onStart to onStop.
     */
    @Override
    public void onStart(@NotNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.startMonitoring();
    }

    /**
     * Stopping also closes the confirmation, stops the rocket and detaches from the session.
     */
    @Override
    public void onStop(@NotNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.stopMonitoring();
    }

    /**
     * Counts completed files only for the device this session belongs to. An empty id list leaves
     * the previous count and display unchanged. Example: 4 ids set completedCount to 4, shown as
     * COMPLETED once no sync with tasks is running.
     */
    public final void onProgressEvent(DingerSession dingerSession, LocalFileEvent localFileEvent) {
        if (!DeviceIdentityMatcher.INSTANCE.matches(localFileEvent.deviceId, dingerSession.getDeviceId())) return;
        if (localFileEvent.fids.isEmpty()) return;
        this.completedCount = localFileEvent.fids.size();
        this.updateState();
    }

    /**
     * Default-argument bridge: mask bit 2 drops the attribute set and bit 4 zeroes defStyleAttr.
     * Example: mask 6 gives (context, null, 0).
     */
    public MinutesHomeFileTransferView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @ExperimentalApi
    public MinutesHomeFileTransferView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @ExperimentalApi
    public MinutesHomeFileTransferView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Inflates both panels into this view, binds the children by id and starts fully hidden with a
     * default title; the click handlers are wired last. A missing id fails construction.
     * Monitoring waits for bindLifecycle and onStart.
     */
    @ExperimentalApi
    public MinutesHomeFileTransferView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Both layouts attach to this FrameLayout, so their roots stack and visibility decides
        // which one shows.
        LayoutInflater.from(context).inflate(R.layout.minutes_file_transfer_progress_container, (ViewGroup)this, true);
        LayoutInflater.from(context).inflate(R.layout.voice_file_sync_completed_layout, (ViewGroup)this, true);
        View view = this.findViewById(R.id.minutes_home_file_transfer);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minutes_home_file_transfer)");
        this.transferContainer = view;
        view = this.findViewById(R.id.minutes_home_file_sync_completed);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026home_file_sync_completed)");
        this.completedContainer = view;
        view = this.findViewById(R.id.minutes_home_file_transfer_header);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026ome_file_transfer_header)");
        this.headerView = view;
        view = this.findViewById(R.id.minutes_home_file_transfer_ble_icon);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026e_file_transfer_ble_icon)");
        this.bleIcon = view;
        view = this.findViewById(R.id.minutes_home_file_transfer_wifi_icon);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026_file_transfer_wifi_icon)");
        this.wifiIcon = view;
        view = this.findViewById(R.id.minutes_home_file_transfer_wifi_rocket_body);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026ransfer_wifi_rocket_body)");
        this.rocketBody = (ImageView)view;
        view = this.findViewById(R.id.minutes_home_file_transfer_wifi_rocket_flame);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026ansfer_wifi_rocket_flame)");
        this.rocketFlame = (ImageView)view;
        view = this.findViewById(R.id.minutes_home_file_transfer_wifi_stop);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026_file_transfer_wifi_stop)");
        this.wifiStopButton = view;
        view = this.findViewById(R.id.minutes_home_file_transfer_title);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026home_file_transfer_title)");
        this.titleText = (TextView)view;
        view = this.findViewById(R.id.minutes_home_file_transfer_progress);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026e_file_transfer_progress)");
        this.progressBar = (ProgressBar)view;
        view = this.findViewById(R.id.minutes_home_file_transfer_speed);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026home_file_transfer_speed)");
        this.speedText = (TextView)view;
        view = this.findViewById(R.id.minutes_home_file_transfer_fast);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minutes_home_file_transfer_fast)");
        this.fastButton = view;
        view = this.findViewById(R.id.minutes_home_file_sync_completed_message);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026e_sync_completed_message)");
        this.completionMessage = (TextView)view;
        view = this.findViewById(R.id.minutes_home_file_sync_completed_close);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.minute\u2026ile_sync_completed_close)");
        this.completionClose = (ImageView)view;
        this.setVisibility(View.GONE);
        this.transferContainer.setVisibility(View.GONE);
        this.completedContainer.setVisibility(View.GONE);
        this.titleText.setText((CharSequence)context.getString(R.string.voice_file_progress_title_default, context.getString(R.string.voice_file_progress_title_dinger)));
        this.fastButton.setOnClickListener(clicked -> _init_$lambda$4(this, clicked));
        this.wifiStopButton.setOnClickListener(clicked -> _init_$lambda$5(this, clicked));
        this.completionClose.setOnClickListener(clicked -> _init_$lambda$6(this, clicked));
    }

    /**
     * HIDDEN means no sync with tasks and no count. SYNCING means a sync with tasks is running and
     * wins over a count. COMPLETED means a batch count is waiting to be closed.
     */
    public enum DisplayState {
        HIDDEN,
        SYNCING,
        COMPLETED
    }

    /**
     * Gives access to the bounce table through getInterpolationTable.
     */
    public static final class DisplayStateCompanion {
        public DisplayStateCompanion() {
        }

        @NotNull
        public final float[] getInterpolationTable() {
            return MinutesHomeFileTransferView.getRocketFrames();
        }

        public DisplayStateCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
