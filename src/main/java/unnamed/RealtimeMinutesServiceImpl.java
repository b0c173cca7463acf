/*
 * Runs at most one realtime minutes session at a time. execute builds the session from a request
 * under this object's monitor, stores it as currentSession and attaches a state listener. A
 * RUNNING event makes it pendingSession; ENDED clears both. Each change is sent to the registered
 * listeners after the lock is released. AudioSubmitter routes the session's finished audio back
 * into submitCompletedAudio, which turns it into an OfflineRequest2 for the onCompleted callback.
 * The two session fields are volatile so readers such as isRecording need no lock; all writes
 * happen inside synchronized(this).
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nRealtimeMinutesServiceImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RealtimeMinutesServiceImpl.kt\ncom/obtaren/qwnote/paas/record/RealtimeMinutesServiceImpl\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,307:1\n1#2:308\n1855#3,2:309\n1855#3,2:311\n*S KotlinDebug\n*F\n+ 1 RealtimeMinutesServiceImpl.kt\ncom/obtaren/qwnote/paas/record/RealtimeMinutesServiceImpl\n*L\n271#1:309,2\n275#1:311,2\n*E\n")
public final class RealtimeMinutesServiceImpl implements RecordingSession {
    /**
     * The default constructor and submitCompletedAudio repeat these values as literals (30000 ms,
     * 524288, the upload key prefix, "title"). Changing a constant here does not change those
     * uses.
     */
    @Deprecated
    public static final long DEFAULT_TIMEOUT_MILLIS = 30000L;
    @Deprecated
    public static final int DEFAULT_BUFFER_SIZE = 524288;
    @Deprecated
    @NotNull
    public static final String UPLOAD_KEY_PREFIX = "realtime_file_upload:";
    @Deprecated
    @NotNull
    public static final String TITLE_KEY = "title";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null means a session is active and execute refuses to start another; cleared only by
     * detachSession.
     */
    @Nullable
    public volatile RealtimeMinutesSession currentSession;
    /**
     * Set only to the current session once it reports RUNNING; cleared together with
     * currentSession in detachSession.
     */
    @Nullable
    public volatile RealtimeMinutesSession pendingSession;
    @NotNull
    public final Function1<Long, String> defaultTitleBuilder;
    @NotNull
    public final RealtimeBackend backend;
    @Nullable
    public final Function1<OfflineRequest2, Unit> onCompleted;
    @NotNull
    public final ScheduledExecutorService executor;
    public final long timeoutMillis;
    public final int bufferSize;
    @Nullable
    public final RecordingOptions options;
    /**
     * Copy-on-write so the notify loops walk a snapshot while listeners are added or removed;
     * addIfAbsent keeps each listener once.
     */
    @NotNull
    public final CopyOnWriteArrayList<RealtimeMinutesListener> listeners;

    public RealtimeMinutesServiceImpl(@NotNull Function1<? super Long, String> defaultTitleBuilder,
            @NotNull RealtimeBackend backend, @Nullable Function1<? super OfflineRequest2, Unit> onCompleted,
            @NotNull ScheduledExecutorService executor, long timeoutMillis, int bufferSize,
            @Nullable RecordingOptions options) {
        // defaultTitleBuilder, backend and executor must be non-null; onCompleted and options may
        // be null.
        Intrinsics.checkNotNullParameter(defaultTitleBuilder, "defaultTitleBuilder");
        Intrinsics.checkNotNullParameter(backend, "backend");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.defaultTitleBuilder = (Function1<Long, String>) defaultTitleBuilder;
        this.backend = backend;
        this.onCompleted = (Function1<OfflineRequest2, Unit>) onCompleted;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
        this.bufferSize = bufferSize;
        this.options = options;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    // Kotlin default-argument constructor: each set bit in mask selects the default for that parameter.
    public RealtimeMinutesServiceImpl(Function1 defaultTitleBuilder, RealtimeBackend backend, Function1 onCompleted,
            ScheduledExecutorService executor, long timeoutMillis, int bufferSize, RecordingOptions options, int mask,
            DefaultConstructorMarker marker) {
        // For example, mask 0x18 gives a new single-thread executor and a 30000 ms timeout, and
        // every other argument is taken as passed. Bit 1 is never tested, so defaultTitleBuilder
        // is always passed through.
        this(defaultTitleBuilder,
                (mask & 2) != 0 ? new RealtimeMinutesBackend() : backend,
                (mask & 4) != 0 ? null : onCompleted,
                (mask & 8) != 0 ? newDefaultExecutor() : executor,
                (mask & 0x10) != 0 ? 30000L : timeoutMillis,
                (mask & 0x20) != 0 ? 524288 : bufferSize,
                (mask & 0x40) != 0 ? null : options);
    }

    /**
     * The executor is only shut down by close.
     */
    private static ScheduledExecutorService newDefaultExecutor() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadScheduledExecutor()");
        return executor;
    }

    /**
     * Static bridges that let the session factory, the state listener and AudioSubmitter call into
     * this instance.
     */
    public static final void access$detachSession(RealtimeMinutesServiceImpl service, RealtimeMinutesSession session) {
        service.detachSession(session);
    }

    public static final RealtimeBackend access$getBackend$p(RealtimeMinutesServiceImpl service) {
        return service.backend;
    }

    public static final ScheduledExecutorService access$getExecutor$p(RealtimeMinutesServiceImpl service) {
        return service.executor;
    }

    public static final long access$getTimeoutMillis$p(RealtimeMinutesServiceImpl service) {
        return service.timeoutMillis;
    }

    public static final RecordingOptions access$getOptions$p(RealtimeMinutesServiceImpl service) {
        return service.options;
    }

    public static final int access$getBufferSize$p(RealtimeMinutesServiceImpl service) {
        return service.bufferSize;
    }

    public static final void access$markCompleted(RealtimeMinutesServiceImpl service, RealtimeMinutesSession session) {
        service.setCompletedSession(session);
    }

    public static final void access$submitCompleted(RealtimeMinutesServiceImpl service, RealtimeMinutesSession session) {
        service.submitCompletedAudio(session);
    }

    @Override
    @Nullable
    public RealtimeMinutesSession getCurrentSession() {
        return currentSession;
    }

    @Override
    @Nullable
    public RealtimeMinutesSession startSession(@NotNull RealtimeMinutesRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        final class DefaultSessionFactory extends Lambda<RealtimeSessionImpl>
                implements Function1<SessionContext, RealtimeSessionImpl> {
            public DefaultSessionFactory() {
                super(1);
            }

            @Override
            @NotNull
            public final RealtimeSessionImpl invoke(@NotNull SessionContext it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RealtimeMinutesServiceImpl service = RealtimeMinutesServiceImpl.this;
                // Id and request come from the SessionContext built in execute; the factory must
                // keep that id or execute throws.
                return new RealtimeSessionImpl(it.sessionId, it.request,
                        RealtimeMinutesServiceImpl.access$getBackend$p(RealtimeMinutesServiceImpl.this), service.executor,
                        service.timeoutMillis, service.bufferSize, service.options,
                        new AudioSubmitter(RealtimeMinutesServiceImpl.this));
            }
        }
        return execute(request, new DefaultSessionFactory());
    }

    @Override
    public void removeListener(@NotNull RealtimeMinutesListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }

    /**
     * Cancels the current session, if any, and then shuts the executor down. Tasks already
     * submitted may still run.
     */
    @Override
    public void close() {
        RealtimeMinutesSession session = currentSession;
        if (session != null) {
            session.cancel();
        }
        executor.shutdown();
    }

    @Override
    public void addListener(@NotNull RealtimeMinutesListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A newly added listener gets the current and pending sessions at once, either possibly
        // null. Adding the same listener again does nothing and replays nothing.
        if (listeners.addIfAbsent(listener)) {
            listener.onSessionChanged(currentSession);
            listener.onRecordingChanged(pendingSession);
        }
    }

    @Override
    @Nullable
    public <T extends RealtimeMinutesSession> T execute(@NotNull RealtimeMinutesRequest request,
            @NotNull Function1<? super SessionContext, ? extends T> factory) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(factory, "factory");
        T session;
        // Check, create and store happen under one lock, so two concurrent calls cannot both see
        // no current session. Listeners are told only after the lock is released.
        synchronized (this) {
            // An empty or null deviceId fails with IllegalArgumentException, even when a session
            // is already running.
            if (StringChecks.isNullOrEmpty(request.deviceId)) {
                throw new IllegalArgumentException("deviceId is empty");
            }
            if (currentSession != null) {
                return null;
            }
            String title = request.title;
            // Mask 1015 has only bit 8 clear, so only the title argument replaces the request's
            // value and all other fields are copied. For example, an empty title at time t becomes
            // defaultTitleBuilder(t).
            RealtimeMinutesRequest titledRequest = RealtimeMinutesRequest.copy$default(request, null, 0, null,
                    StringChecks.isNullOrEmpty(title)
                            ? defaultTitleBuilder.invoke(Long.valueOf(System.currentTimeMillis()))
                            : title,
                    null, null, null, null, null, false, 1015, null);
            // Each session gets "realtime-" plus a random UUID.
            String sessionId = "realtime-" + UUID.randomUUID();
            session = factory.invoke(new SessionContext(sessionId, titledRequest));
            // A factory that returns a session with another id is rejected before anything is
            // stored.
            if (!Intrinsics.areEqual(session.getSessionId(), sessionId)) {
                throw new IllegalArgumentException("session factory changed sessionId");
            }
            currentSession = session;
            observeSession(session);
        }
        notifySessionChanged(session);
        return session;
    }

    @Override
    public boolean isRecording() {
        // Reads the volatile field once, so a concurrent detach cannot null it between the check
        // and the getState call. A null state counts as not recording.
        RealtimeMinutesSession session = currentSession;
        if (session != null) {
            State state = session.getState();
            if (state != null && state != State.ENDED) {
                return true;
            }
        }
        return false;
    }

    public final void detachSession(RealtimeMinutesSession session) {
        boolean sessionCleared = false;
        boolean recordingCleared = false;
        synchronized (this) {
            // Only the session that is still current is cleared, so a late ENDED from an earlier
            // session changes nothing. Pending is cleared only when it is that same session.
            if (currentSession == session) {
                currentSession = null;
                sessionCleared = true;
                if (pendingSession == session) {
                    pendingSession = null;
                    recordingCleared = true;
                }
            }
        }
        // Listeners hear the session change before the recording change, both outside the lock.
        if (sessionCleared) {
            notifySessionChanged(null);
        }
        if (recordingCleared) {
            notifyRecordingChanged(null);
        }
    }

    public final void notifySessionChanged(RealtimeMinutesSession session) {
        // An exception from one listener propagates and skips the listeners after it.
        Iterator<RealtimeMinutesListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSessionChanged(session);
        }
    }

    public final void notifyRecordingChanged(RealtimeMinutesSession session) {
        Iterator<RealtimeMinutesListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onRecordingChanged(session);
        }
    }

    public final void observeSession(RealtimeMinutesSession session) {
        // RUNNING marks the session pending. ENDED first unregisters this listener and then
        // detaches the session. Other states are ignored.
        session.addSessionListener(new MinutesSessionListener() {
            @Override
            public void onSessionClosed(@NotNull RealtimeMinutesSession session, boolean success) {
                // Delegates closing to the interface's default handling.
                MinutesSessionListener.SessionListenerDefaults.onSessionClosedDefault(this, session, success);
            }

            @Override
            public void onSessionEvent(@NotNull RealtimeMinutesSession session, @NotNull State state) {
                Intrinsics.checkNotNullParameter(session, "session");
                Intrinsics.checkNotNullParameter(state, "state");
                if (state == State.RUNNING) {
                    RealtimeMinutesServiceImpl.access$markCompleted(RealtimeMinutesServiceImpl.this, session);
                    return;
                }
                if (state == State.ENDED) {
                    session.removeSessionListener(this);
                    RealtimeMinutesServiceImpl.access$detachSession(RealtimeMinutesServiceImpl.this, session);
                }
            }
        });
    }

    public final void setCompletedSession(RealtimeMinutesSession session) {
        boolean changed;
        synchronized (this) {
            // Repeated RUNNING events for the same session notify only once, and a session that is
            // no longer current is ignored.
            if (currentSession == session && pendingSession != session) {
                pendingSession = session;
                changed = true;
            } else {
                changed = false;
            }
        }
        if (changed) {
            notifyRecordingChanged(session);
        }
    }

    public final void submitCompletedAudio(RealtimeMinutesSession session) {
        // Nothing is sent when there is no callback or when the session's getErrorInfo returns
        // null.
        Function1<OfflineRequest2, Unit> callback = onCompleted;
        if (callback != null) {
            RealtimeAudioInfo info = session.getErrorInfo();
            if (info != null) {
                // Copies the request attributes so that adding "title" does not change the
                // request's own map; an empty title counts as absent.
                Map attrs = MapsKt.toMutableMap(session.getRequest().attributes);
                String title = session.getTitle();
                if (StringChecks.isNullOrEmpty(title)) {
                    title = null;
                }
                if (title != null) {
                    attrs.put("title", title);
                }
                // The key is the upload prefix plus the session id. Masks 64 and 2 leave the
                // seventh OfflineRequest2 argument and the second OfflineMinutesOptions argument
                // at their defaults.
                callback.invoke(new OfflineRequest2(info.message, "realtime_file_upload:" + session.getSessionId(),
                        session.getRequest().deviceId, info.code, info.source, info.details, null,
                        new OfflineMinutesOptions(session.getRequest().sourceLanguage, null, attrs, 2, null), 64, null));
                return;
            }
        }
    }

    /**
     * Holds no state or members beyond its constructors; the constants are fields of the outer
     * class.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
