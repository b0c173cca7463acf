/*
 * Keeps a foreground recording controller in step with two inputs: the current realtime-minutes
 * session, and the recording status of the observed device session. Callbacks from the process
 * lifecycle, the realtime-minutes listener and the device session listener are moved onto the main
 * thread through runOnMainThread. SessionApplier, SessionUpdater and StatusUpdater carry them
 * there, and each may end in syncForeground. The registration and closed flags, the observer, the
 * current session and the last status are guarded by lock, while listener and controller calls
 * happen outside it. Nothing is observed until start registers the three listeners. close
 * unregisters them, stops the controller and turns later updates into no-ops.
 */
package com.obtaren.qwnote.saas.recordui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.Closeable;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ActivityLifecycleObserver;
import unnamed.AudioSource2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventListener3;
import unnamed.DingerRecordingStatus;
import unnamed.DingerImpl;
import unnamed.DingerSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MinutesRecordSink;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.DeviceStatus;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Ref;
import unnamed.RealtimeMinutesListener;
import unnamed.RealtimeRecorder;
import unnamed.RealtimeMinutesSession;
import unnamed.RecordingNameFormatter;
import unnamed.RecordingObservation;
import unnamed.RecordingSnapshot;
import unnamed.Dinger4GBoundRealtimeMinutesSession;
import unnamed.RealtimeMinutesRequest;
import unnamed.RecordingSession;
import unnamed.State;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.Unit;
import android.content.pm.PackageManager;

@SourceDebugExtension({"SMAP\nMinutesRecordingForegroundCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRecordingForegroundCoordinator.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRecordingForegroundCoordinator\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,338:1\n1#2:339\n*E\n"})
public final class MinutesRecordingForegroundCoordinator implements ActivityLifecycleObserver, RealtimeMinutesListener, Closeable {
    // Guards sessionRegistered, closed, sessionObserver, currentSession and lastStatus; no
    // listener or controller call is made while holding it.
    @NonNull
    public final Object lock;
    @NonNull
    public final RecordingSession realtimeMinutes;
    @NonNull
    public final DingerImpl dinger;
    @NonNull
    public final Lifecycle processLifecycle;
    @NonNull
    public final RealtimeRecorder foregroundController;
    // Application context used for permission checks and for building recording file names.
    public final Context appContext;
    // Bound to the main looper; runOnMainThread posts to it when called from another thread.
    @NonNull
    public final Handler mainHandler;
    // Set once by start under the lock, so repeated calls register the listeners only once.
    public boolean sessionRegistered;
    // Once true, start, updateSession, updateStatus and syncForeground do nothing, and
    // SessionApplier no longer writes currentSession.
    public boolean closed;
    // Pairs the observed device session with the status listener registered on it; replaced by
    // updateSession and detached by close.
    @Nullable
    public RecordingObservation sessionObserver;
    // Last realtime-minutes session accepted by SessionApplier; null when there is none.
    @Nullable
    public RealtimeMinutesSession currentSession;
    // Cleared whenever the observed device session changes, so a status from an earlier session
    // never reaches syncForeground.
    @Nullable
    public DingerRecordingStatus lastStatus;
    // Created once in the constructor so that removeSessionListener in close receives the same
    // object that start added.
    @NonNull
    public final EventListener3 sessionListener;

    public MinutesRecordingForegroundCoordinator(@NonNull Context context, @NonNull RecordingSession realtimeMinutes, @NonNull DingerImpl dinger, @NonNull Lifecycle processLifecycle, @NonNull RealtimeRecorder foregroundController) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(realtimeMinutes, "realtimeMinutes");
        Intrinsics.checkNotNullParameter(dinger, "dinger");
        Intrinsics.checkNotNullParameter(processLifecycle, "processLifecycle");
        Intrinsics.checkNotNullParameter(foregroundController, "foregroundController");
        this.lock = new Object();
        this.realtimeMinutes = realtimeMinutes;
        this.dinger = dinger;
        this.processLifecycle = processLifecycle;
        this.foregroundController = foregroundController;
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sessionListener = session -> onDingerSession(this, session);
    }

    // Default-argument constructor: mask value 8 substitutes the ProcessLifecycleOwner lifecycle
    // and mask value 16 a new MinutesRecordingController on the application context. For example,
    // mask 24 replaces both and mask 0 keeps the passed values.
    public MinutesRecordingForegroundCoordinator(Context context, RecordingSession sessionManager, DingerImpl dinger, Lifecycle lifecycle, RealtimeRecorder realtimeRecorder, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, sessionManager, dinger, (i & 8) != 0 ? ProcessLifecycleOwner.get().getLifecycle() : lifecycle, (i & 16) != 0 ? new MinutesRecordingController(context.getApplicationContext()) : realtimeRecorder);
    }

    // On the main looper the task runs at once, before this method returns; from any other thread
    // it is posted and runs later, so callers cannot assume the state has changed when the call
    // returns.
    private final void runOnMainThread(final Function0<Unit> task) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            task.invoke();
        } else {
            this.mainHandler.post(() -> {
                runTask(task);
            });
        }
    }

    public static final void runTask(Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        function0.invoke();
    }

    // Device session listener body: it moves the new session onto the main thread, where
    // SessionUpdater calls updateSession.
    public static final void onDingerSession(MinutesRecordingForegroundCoordinator this0, DingerSession session) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        this0.runOnMainThread(new SessionUpdater(this0, session));
    }

    // Status listener body for one observed session; the session is captured so updateStatus can
    // drop statuses from a session that has since been replaced.
    public static final void onObservedStatus(MinutesRecordingForegroundCoordinator this0, DingerSession observedSession, DingerRecordingStatus status) {
        Intrinsics.checkNotNullParameter(this0, "this$0");
        Intrinsics.checkNotNullParameter(observedSession, "$observedSession");
        Intrinsics.checkNotNullParameter(status, "status");
        this0.runOnMainThread(new StatusUpdater(this0, observedSession, status));
    }

    /** 注册生命周期、实时纪要与设备会话监听，只会生效一次，关闭后不再生效。 */
    public final void start() {
        // Only the flag is set under the lock and the three registrations run after it is
        // released; a close that takes the lock first makes this return early.
        synchronized (this.lock) {
            if (this.sessionRegistered || this.closed) {
                return;
            }
            this.sessionRegistered = true;
        }
        this.processLifecycle.addObserver(this);
        this.realtimeMinutes.addListener(this);
        this.dinger.addSessionListener(this.sessionListener);
    }

    @Override
    public void close() {
        RecordingObservation existingObserver;
        // State is cleared and the observer taken under the lock, then unregistered outside it; a
        // second close sees closed and returns.
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.currentSession = null;
            this.lastStatus = null;
            existingObserver = this.sessionObserver;
            this.sessionObserver = null;
        }
        this.processLifecycle.removeObserver(this);
        this.realtimeMinutes.removeListener(this);
        this.dinger.removeSessionListener(this.sessionListener);
        // The observed session's status listener is removed here because the field holding the
        // observer was already cleared above.
        if (existingObserver != null) {
            DingerSession session = existingObserver.session;
            if (session != null) {
                session.removeStatusListener(existingObserver.listener);
            }
        }
        // Stops the controller unconditionally, even if it was never started.
        this.foregroundController.stop();
    }

    @Override
    public void onSessionChanged(@Nullable RealtimeMinutesSession session) {
        // SessionApplier runs on the main thread and drops the change unless session is null or
        // still the manager's current session.
        runOnMainThread(new SessionApplier(session, this));
    }

    @Override
    public void onRecordingChanged(@Nullable RealtimeMinutesSession session) {}

    /**
     * 切换被观察的设备会话：移除旧会话的状态监听，为新会话注册监听，
     * 并用新会话的当前状态刷新前台状态。
     */
    public final void updateSession(DingerSession session) {
        // Holds the observer created inside the lock so it can be used after the labelled block
        // exits.
        Ref.ObjectRef newObserver = new Ref.ObjectRef();
        RecordingObservation existingObserver;
        DingerRecordingStatus initialStatus = null;
        // break replace leaves with the new observer installed; reaching the return inside means
        // the coordinator is closed or the same session is already observed, and nothing changes.
        replace: {
            synchronized (this.lock) {
                if (!this.closed) {
                    existingObserver = this.sessionObserver;
                    // Reference comparison: passing the session already observed is a no-op,
                    // passing null while nothing is observed also returns, and passing null while
                    // a session is observed detaches it.
                    if ((existingObserver != null ? existingObserver.session : null) != session) {
                        RecordingObservation createdObserver;
                        if (session != null) {
                            createdObserver = new RecordingObservation(session, status -> onObservedStatus(this, session, status));
                        } else {
                            createdObserver = null;
                        }
                        newObserver.element = createdObserver;
                        this.sessionObserver = createdObserver;
                        // Clears the previous status so syncForeground does not combine the new
                        // session with a status from the old one.
                        this.lastStatus = null;
                        break replace;
                    }
                }
                return;
            }
        }
        // The old listener is removed outside the lock; the old observer is no longer reachable
        // from the fields.
        if (existingObserver != null) {
            DingerSession oldSession = existingObserver.session;
            if (oldSession != null) {
                oldSession.removeStatusListener(existingObserver.listener);
            }
        }
        // No new session: sync with the status already cleared.
        if (newObserver.element == null) {
            syncForeground();
            return;
        }
        RecordingObservation recordingObservation = (RecordingObservation) newObserver.element;
        // Registered outside the lock, so a close or another updateSession can interleave; the
        // check below detects that.
        recordingObservation.session.setStatusListener(recordingObservation.listener);
        boolean stillCurrent;
        synchronized (this.lock) {
            // Still current only if not closed and no later call replaced the observer, compared
            // by identity.
            stillCurrent = !this.closed && this.sessionObserver == newObserver.element;
        }
        if (!stillCurrent) {
            // 注册期间已被替换或关闭，撤销刚注册的监听
            RecordingObservation staleObserver = (RecordingObservation) newObserver.element;
            staleObserver.session.removeStatusListener(staleObserver.listener);
            return;
        }
        // Reads the session's present status so foreground state reflects it without waiting for
        // the first listener callback.
        DeviceStatus payload = ((RecordingObservation) newObserver.element).session.getSession();
        if (payload != null) {
            initialStatus = payload.recording;
        }
        if (initialStatus == null) {
            syncForeground();
            return;
        }
        // Goes through updateStatus so the same identity check applies and lastStatus is set under
        // the lock.
        updateStatus(((RecordingObservation) newObserver.element).session, initialStatus);
    }

    /** 仅当状态来自当前被观察的会话时记录它并刷新前台状态。 */
    public final void updateStatus(DingerSession session, DingerRecordingStatus status) {
        boolean changed;
        synchronized (this.lock) {
            if (!this.closed) {
                RecordingObservation recordingObservation = this.sessionObserver;
                if ((recordingObservation != null ? recordingObservation.session : null) == session) {
                    // Accepted only for the observed session. For example, a StatusUpdater posted
                    // for session A after updateSession switched to B finds B here and is ignored.
                    this.lastStatus = DingerRecordingStatus.copy$default(status, null, null, 0, null, false, false, 63, null);
                    changed = true;
                } else {
                    changed = false;
                }
            } else {
                changed = false;
            }
        }
        if (changed) {
            syncForeground();
        }
    }

    /** 根据当前会话与设备状态启动或停止前台录音控制。 */
    public final void syncForeground() {
        RecordingSnapshot snapshot;
        // Takes the three values in one locked read so the decision below works on a consistent
        // set.
        synchronized (this.lock) {
            if (this.closed) {
                snapshot = null;
            } else {
                RecordingObservation recordingObservation = this.sessionObserver;
                snapshot = new RecordingSnapshot(this.currentSession, recordingObservation != null ? recordingObservation.session : null, this.lastStatus);
            }
        }
        if (snapshot == null) {
            return;
        }
        RealtimeMinutesSession realtimeSession = snapshot.session;
        State state = realtimeSession != null ? realtimeSession.getState() : null;
        AudioSource2 audioSource;
        RealtimeMinutesRequest sessionInfo;
        // A 4G recorder's session contributes no audio source.
        if (!(realtimeSession instanceof Dinger4GBoundRealtimeMinutesSession) && realtimeSession != null && (sessionInfo = realtimeSession.getRequest()) != null) {
            audioSource = sessionInfo.audioSource;
        } else {
            audioSource = null;
        }
        DingerRecordingStatus status = snapshot.status;
        // resolveRecordingSource combines session state, audio source and device audio status; a
        // null result stops the controller.
        MinutesRecordSink target = MinutesRecordingForegroundCoordinatorKt.resolveRecordingSource(state, audioSource, status != null ? status.audioStatus : null);
        if (target == null) {
            this.foregroundController.stop();
            return;
        }
        // An ongoing recording is restarted with fresh data without the foreground check; a new
        // one starts only if canRunInForeground allows it, otherwise start is skipped.
        if (this.foregroundController.isRecording() || canRunInForeground(target)) {
            RealtimeRecorder recorder = this.foregroundController;
            DingerSession dingerSession = snapshot.dingerSession;

            // Turns the long argument into a recording file name through
            // RecordingNameFormatter.DEFAULT and the application context; passed to
            // createMinutesIntent.
            final class DurationFormatter extends Lambda implements Function1 {
                DurationFormatter() {
                    super(1);
                }

                @NonNull
                public final String formatDuration(long it) {
                    RecordingNameFormatter recordingNameFormatter = RecordingNameFormatter.DEFAULT;
                    Context context = appContext;
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    return recordingNameFormatter.buildRecordingFileName(context, it);
                }

                @Override
                public Object invoke(Object p1) {
                    return formatDuration(((Number) p1).longValue());
                }
            }

            // The device id is null when no device session is observed.
            recorder.start(target, MinutesRecordingForegroundCoordinatorKt.createMinutesIntent(dingerSession != null ? dingerSession.getDeviceId() : null, snapshot.status, new DurationFormatter()));
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // Re-runs the decision when the process lifecycle reaches started, since
        // canRunInForeground rejects starts while the process is below STARTED.
        syncForeground();
    }

    /** Android 12 起仅当进程处于前台时才允许启动前台服务。 */
    public final boolean canRunInForeground(MinutesRecordSink source) {
        // Permission is checked first on every API level; the process-state checks below apply
        // only from API S.
        if (!hasRequiredPermission(source)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!this.processLifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return false;
            }
            ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcess);
            // Only importance values 100 and 200 pass; any other importance returns false.
            if (appProcess.importance != 100 && appProcess.importance != 200) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasPermission(String permission) {
        // Compares against PERMISSION_GRANTED using the application context.
        return ContextCompat.checkSelfPermission(this.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean hasRequiredPermission(MinutesRecordSink source) {
        // A connected device needs no runtime permission here, while both microphone variants
        // require RECORD_AUDIO; any other value throws NoWhenBranchMatchedException.
        switch (source) {
            case MICROPHONE:
                return hasPermission("android.permission.RECORD_AUDIO");
            case CONNECTED_DEVICE:
                return true;
            case MICROPHONE_AND_CONNECTED_DEVICE:
                return hasPermission("android.permission.RECORD_AUDIO");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
