package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obtaren.qwnote.saas.recordui.MinutesRealtimeFragment;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The live recording screen's state (MinutesRealtimeFragment) over the app's realtime sessions
 * (AppState.recordingSession, a RecordingSession): the current session, republished on each of its
 * state changes; the outcome of starting one (FAILED when there is no service, another recording
 * runs, or the session ends before it ran); a recorder's session that ended by itself (its device
 * went offline). Values are set on the main thread in the order the sessions report them.
 */
public final class MinutesRealtimeViewModel extends ViewModel implements RealtimeMinutesListener, MinutesSessionListener {
    public final MutableLiveData<RealtimeMinutesSession> sessionLiveData = new MutableLiveData<>();
    public final MutableLiveData<SessionOfflineState> sessionOfflineLiveData = new MutableLiveData<>();
    public final MutableLiveData<CreateState> createStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<TranscriptVisibility> transcriptVisibilityLiveData = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordingSession service;
    private RealtimeMinutesSession observed;
    /** A start that waits for the location answer (no producer in the tree posts PERMISSION_REQUIRED yet). */
    private Function1<Boolean, Unit> pendingRealtimeTask;
    /** The sessions seen running. */
    private final Set<String> started = ConcurrentHashMap.newKeySet();

    /** Follows the service's current session; false when there is none to show (none, or ended). */
    public boolean attachRealtimeSession() {
        RecordingSession recordingSession = listenToService();
        RealtimeMinutesSession current = recordingSession != null ? recordingSession.getCurrentSession() : null;
        if (current == null || current.getState() == State.ENDED) {
            return false;
        }
        observe(current);
        return true;
    }

    /** Joins the running session if there is one, else starts the request's. */
    public void ensureSessionOrCreate(SessionRequest request) {
        if (!attachRealtimeSession()) {
            startRealtimeWithRequest(request.getRequest());
        }
    }

    public void startRealtimeWithRequest(RealtimeMinutesRequest request) {
        RecordingSession recordingSession = listenToService();
        if (recordingSession == null) {
            publish(createStateLiveData, new CreateState(CreateStatus.FAILED, false, new ServiceError("-1", "live recording is not available")));
            return;
        }
        DingerRealtimeSession recorders = AppState.dingerRealtimeService;
        if (recorders != null && !MinutesRealtimeFragment.LOCAL_MICROPHONE_ID.equals(request.deviceId)) {
            startRecorderSession(recorders, request);
            return;
        }
        RealtimeMinutesSession session = recordingSession.startSession(request);
        if (session == null) {
            publish(createStateLiveData, new CreateState(CreateStatus.FAILED, false, new ServiceError("-1", "another live recording is running")));
            return;
        }
        observe(session);
    }

    /**
     * A recorder's request: the recorder's realtime minutes over its connected
     * session; the session it makes is followed as the service reports it (onSessionChanged).
     */
    private void startRecorderSession(DingerRealtimeSession recorders, RealtimeMinutesRequest request) {
        CloudFileService module = AppState.dinger;
        DingerSession device = module == null ? null : module.getActiveSession();
        if (device == null || !DeviceIdentityMatcher.INSTANCE.matchDeviceId(device.getDeviceId(), request.deviceId)) {
            publish(createStateLiveData, new CreateState(CreateStatus.FAILED, true, new ServiceError("dinger_realtime_disconnected", "A1 is not connected")));
            return;
        }
        recorders.create(device, request, new ResultCallback20<RealtimeMinutesSession>() {
            @Override
            public void onSuccess(RealtimeMinutesSession session) {
            }

            @Override
            public void onError(ServiceError error) {
                publish(createStateLiveData, new CreateState(CreateStatus.FAILED, false, error));
            }
        });
    }

    public boolean hasPendingRealtimeTask() {
        return pendingRealtimeTask != null;
    }

    /** Runs the waiting start with the location answer, once. */
    public void flushRealtimeTask(boolean granted) {
        Function1<Boolean, Unit> task = pendingRealtimeTask;
        pendingRealtimeTask = null;
        if (task != null) {
            task.invoke(granted);
        }
    }

    public void clearSessionOffline(String sessionId) {
        SessionOfflineState state = sessionOfflineLiveData.getValue();
        if (state != null && state.sessionId.equals(sessionId)) {
            sessionOfflineLiveData.setValue(null);
        }
    }

    /** Stops hearing the service and the session (the screen is stopped); the recording goes on. */
    public void release() {
        if (service != null) {
            service.removeListener(this);
            service = null;
        }
        if (observed != null) {
            observed.removeSessionListener(this);
            observed = null;
        }
    }

    @Override
    protected void onCleared() {
        release();
    }

    private RecordingSession listenToService() {
        RecordingSession recordingSession = AppState.recordingSession;
        if (recordingSession != service) {
            release();
            service = recordingSession;
            if (recordingSession != null) {
                recordingSession.addListener(this);
            }
        }
        return recordingSession;
    }

    private void observe(RealtimeMinutesSession session) {
        if (session != observed) {
            if (observed != null) {
                observed.removeSessionListener(this);
            }
            observed = session;
            session.addSessionListener(this);
            if (session.getState() == State.RUNNING) {
                started.add(session.getSessionId());
            }
        }
        publish(sessionLiveData, session);
    }

    @Override
    public void onSessionChanged(RealtimeMinutesSession session) {
        if (session != null && session != observed) {
            observe(session);
        } else if (session == null) {
            publish(sessionLiveData, null);
        }
    }

    @Override
    public void onRecordingChanged(RealtimeMinutesSession session) {
    }

    /** Each state change republishes the session; its end is published by onSessionClosed. */
    @Override
    public void onSessionEvent(RealtimeMinutesSession session, State state) {
        if (state == State.RUNNING) {
            started.add(session.getSessionId());
        }
        if (state != State.ENDED) {
            publish(sessionLiveData, session);
        }
    }

    /**
     * A session that ends by itself without running failed to start (the screen's failure dialog,
     * not the ended session); a recorder's session (not the phone's microphone) that ends by itself
     * after running, leaving no recording, lost its device: the offline state goes out before the
     * ended session, so the offline dialog, not the end, closes the screen.
     */
    @Override
    public void onSessionClosed(RealtimeMinutesSession session, boolean manuallyClose) {
        session.removeSessionListener(this);
        if (!manuallyClose && session.getErrorInfo() == null) {
            if (!started.contains(session.getSessionId())) {
                publish(createStateLiveData, new CreateState(CreateStatus.FAILED, true, null));
                return;
            }
            if (!MinutesRealtimeFragment.LOCAL_MICROPHONE_ID.equals(session.getRequest().deviceId)) {
                publish(sessionOfflineLiveData, new SessionOfflineState(session.getSessionId(), DeviceState.DEVICE_OFFLINE));
            }
        }
        publish(sessionLiveData, session);
    }

    private <T> void publish(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            mainHandler.post(() -> liveData.setValue(value));
        }
    }
}
