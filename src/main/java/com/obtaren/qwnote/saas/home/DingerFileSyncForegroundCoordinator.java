/*
 * Keeps a foreground sync notification in step with the sync state of whichever cloud file session
 * is active. register() subscribes to process lifecycle and session changes; each session change
 * is moved to the main thread and goes through attachSession, which moves the state listener from
 * the old session to the new one and applies the current state. updateForeground turns a state
 * into a SyncNotice, stops the controller when there is none, and otherwise shows it when it
 * changed or the controller is inactive. Shared fields are guarded by lock, while listener and
 * controller calls run outside it; close() tears everything down once.
 */
package com.obtaren.qwnote.saas.home;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.Closeable;

import unnamed.CloudFileService;
import unnamed.DingerSession;
import unnamed.FileSyncState;
import unnamed.ForegroundController;
import unnamed.SessionBinding;
import unnamed.EventListener3;
import unnamed.SyncNotice;
import unnamed.SyncNoticeKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class DingerFileSyncForegroundCoordinator implements DefaultLifecycleObserver, Closeable {
    /**
     * Set once by register() so repeated calls do not add the observers twice.
     */
    public boolean attached;
    /**
     * Once true, register, attachSession, refreshForeground and updateForeground do nothing, and
     * close() returns early.
     */
    public boolean closed;
    @Nullable
    public SessionBinding currentSession;
    @Nullable
    public SyncNotice activeForegroundState;
    @NotNull
    public final CloudFileService dinger;
    @NotNull
    public final Lifecycle processLifecycle;
    @NotNull
    public final ForegroundController foregroundController;
    public final Context appContext;
    @NotNull
    public final Handler mainHandler;
    @NotNull
    public final Object lock;
    @NotNull
    public final EventListener3 sessionObserver;

    public DingerFileSyncForegroundCoordinator(@NotNull Context context, @NotNull CloudFileService dinger,
            @NotNull Lifecycle processLifecycle, @NotNull ForegroundController foregroundController) {
        this.dinger = dinger;
        this.processLifecycle = processLifecycle;
        this.foregroundController = foregroundController;
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lock = new Object();
        // Re-binds to the newly active session on the main thread.
        this.sessionObserver = session -> runOnMainThread(() -> {
            attachSession(session);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void close() {
        // State is swapped under the lock and the unregistering happens after it, so no listener
        // or controller call runs while the lock is held.
        SessionBinding sessionBinding;
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            this.closed = true;
            sessionBinding = this.currentSession;
            this.currentSession = null;
            this.activeForegroundState = null;
        }
        this.processLifecycle.removeObserver(this);
        this.dinger.removeSessionListener(this.sessionObserver);
        if (sessionBinding != null) {
            DingerSession session = sessionBinding.session;
            if (session != null) {
                session.getFileService().removeStateListener(sessionBinding.listener);
            }
        }
        this.foregroundController.stop();
    }

    /**
     * Decides whether a stopped controller may be started. On API levels below Android 12 the
     * answer is true. From Android 12 the process must be at least STARTED and report importance
     * 100 or 200, the foreground and visible levels of RunningAppProcessInfo.
     */
    public final boolean isForegroundAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (!this.processLifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        int importance = runningAppProcessInfo.importance;
        return importance == 100 || importance == 200;
    }

    public final void attachSession(DingerSession dingerSession) {
        SessionBinding sessionBinding;
        SessionBinding newBinding;
        synchronized (this.lock) {
            if (this.closed) {
                return;
            }
            sessionBinding = this.currentSession;
            // The same session arriving again keeps its listener and the last shown notice.
            if ((sessionBinding != null ? sessionBinding.session : null) == dingerSession) {
                return;
            }
            if (dingerSession != null) {
                // The listener captures its session, so updateForeground can drop updates that
                // arrive after this session stopped being current.
                newBinding = new SessionBinding(dingerSession, state -> runOnMainThread(() -> {
                    updateForeground(dingerSession, state);
                    return Unit.INSTANCE;
                }));
            } else {
                newBinding = null;
            }
            this.currentSession = newBinding;
            this.activeForegroundState = null;
        }
        if (sessionBinding != null) {
            DingerSession session = sessionBinding.session;
            if (session != null) {
                session.getFileService().removeStateListener(sessionBinding.listener);
            }
        }
        if (newBinding == null) {
            // No active session means no notification.
            this.foregroundController.stop();
            return;
        }
        // The listener is added outside the lock, so the binding is checked again afterwards.
        newBinding.session.getFileService().addStateListener(newBinding.listener);
        boolean stillCurrent = false;
        synchronized (this.lock) {
            if (!this.closed && this.currentSession == newBinding) {
                stillCurrent = true;
            }
        }
        if (!stillCurrent) {
            // Another session took over while the listener was being added.
            newBinding.session.getFileService().removeStateListener(newBinding.listener);
        } else {
            DingerSession newSession = newBinding.session;
            // Applies the present state right away instead of waiting for the next state change.
            FileSyncState status = newSession.getFileService().getSyncState();
            updateForeground(newSession, status);
        }
    }

    /**
     * Re-reads the current session's sync state and applies it; onStart uses this so a notice that
     * was refused in the background can be shown once the process is started.
     */
    public final void refreshForeground() {
        SessionBinding sessionBinding;
        synchronized (this.lock) {
            sessionBinding = this.closed ? null : this.currentSession;
        }
        if (sessionBinding == null) {
            return;
        }
        DingerSession session = sessionBinding.session;
        updateForeground(session, session.getFileService().getSyncState());
    }

    public final void register() {
        synchronized (this.lock) {
            if (this.attached || this.closed) {
                return;
            }
            this.attached = true;
        }
        this.processLifecycle.addObserver(this);
        this.dinger.addSessionListener(this.sessionObserver);
    }

    /**
     * Runs the block inline when already on the main looper, otherwise posts it, so in the first
     * case it finishes before this method returns.
     */
    public final void runOnMainThread(Function0<Unit> function0) {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            function0.invoke();
        } else {
            this.mainHandler.post(() -> function0.invoke());
        }
    }

    public final void updateForeground(DingerSession dingerSession, FileSyncState fileSyncState) {
        boolean isCurrent = false;
        synchronized (this.lock) {
            if (!this.closed) {
                SessionBinding sessionBinding = this.currentSession;
                // Updates from a session that is no longer current, or that arrive after close,
                // are ignored.
                if ((sessionBinding != null ? sessionBinding.session : null) == dingerSession) {
                    isCurrent = true;
                }
            }
        }
        if (isCurrent) {
            Context applicationContext = this.appContext;
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            SyncNotice syncNoticeResolveSyncNotice = SyncNoticeKt.resolveSyncNotice(fileSyncState, SyncNoticeKt.resolveDeviceLabel(applicationContext, this.dinger, dingerSession));
            // No notice for this state means the notification is stopped and the remembered notice
            // cleared.
            if (syncNoticeResolveSyncNotice == null) {
                synchronized (this.lock) {
                    this.activeForegroundState = null;
                }
                this.foregroundController.stop();
                return;
            }
            // An active controller may be updated whatever the process state, but an inactive one
            // is started only when isForegroundAllowed(); otherwise nothing happens until the next
            // refresh.
            if (this.foregroundController.isActive() || isForegroundAllowed()) {
                boolean shouldShow;
                synchronized (this.lock) {
                    // For example, the same notice while the controller is active is skipped, but
                    // the same notice after the controller stopped is shown again.
                    shouldShow = !Intrinsics.areEqual(this.activeForegroundState, syncNoticeResolveSyncNotice) || !this.foregroundController.isActive();
                    if (shouldShow) {
                        this.activeForegroundState = syncNoticeResolveSyncNotice;
                    }
                }
                if (shouldShow) {
                    this.foregroundController.show(syncNoticeResolveSyncNotice);
                }
            }
        }
    }

    @Override
    public void onStart(@NotNull LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        refreshForeground();
    }

    // Default-argument constructor: bit 4 defaults the process lifecycle, bit 8 the foreground controller.
    public DingerFileSyncForegroundCoordinator(Context context, CloudFileService dinger, Lifecycle processLifecycle,
            ForegroundController foregroundController, int mask, DefaultConstructorMarker marker) {
        this(context, dinger,
                (mask & 4) != 0 ? ProcessLifecycleOwner.get().getLifecycle() : processLifecycle,
                (mask & 8) != 0 ? new SyncServiceController(context.getApplicationContext()) : foregroundController);
    }
}
