/*
 * Ties device sessions reported by the cloud file service to at most one active audio memo
 * recording. Each reported session gets a message listener, stored by access token. A device
 * "start" notification builds a DingerAudioMemoSession and attaches it under the lock as
 * currentBinding. Callbacks hear of it, and then it starts. A "stop" notification from the same
 * session finishes it. A terminal recording state releases the binding and notifies callbacks with
 * null. Synced offline audio memo records are passed to the audio memo service as create requests.
 * Every entry point checks closed, and close removes all listeners and cancels the active
 * recording.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import kotlin.text.StringsKt;

@SourceDebugExtension({"SMAP\nDingerAudioMemoServiceImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerAudioMemoServiceImpl.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoServiceImpl\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,319:1\n1#2:320\n1855#3,2:321\n288#3,2:323\n1855#3,2:325\n*S KotlinDebug\n*F\n+ 1 DingerAudioMemoServiceImpl.kt\ncom/obtaren/qwnote/dinger/audiomemo/DingerAudioMemoServiceImpl\n*L\n97#1:321,2\n222#1:323,2\n241#1:325,2\n*E\n"})
public final class DingerAudioMemoServiceImpl implements ConnectionHandler, EventListener3, ResultListener6 {
    // Same tag string that LocalFileCallback passes to LogWriter when a create request fails.
    @Deprecated
    @NotNull
    public static final String LOG_TAG = "DingerAudioMemoService";
    @Deprecated
    public static final int DEFAULT_CODE = 0;
    @Deprecated
    @NotNull
    public static final String KEY_SOURCE = "source";
    @Deprecated
    @NotNull
    public static final String KEY_PROCESS = "process";
    // These keys and values match the literals that handleMessage reads from a notification body.
    @Deprecated
    @NotNull
    public static final String KEY_FID = "fid";
    @Deprecated
    @NotNull
    public static final String KEY_AUDIO_PATH = "oggPath";
    @Deprecated
    @NotNull
    public static final String KEY_DURATION = "duration";
    @Deprecated
    @NotNull
    public static final String SOURCE_DEVICE = "device";
    @Deprecated
    @NotNull
    public static final String PROCESS_START = "start";
    @Deprecated
    @NotNull
    public static final String PROCESS_STOP = "stop";
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Supplies session changes, synced records and the device list; the constructor registers this
    // object for the first two and close removes both registrations.
    @NotNull
    public final CloudFileService dinger;
    @NotNull
    public final AudioMemoService audioMemoService;
    // Passed unchanged to every DingerAudioMemoSession built by startSession.
    @NotNull
    public final AsrEngineFactory asrEngineFactory;
    // Read once per startSession, so a change reaches only sessions started later; when null, each
    // new session gets a new EventForwarder2(0) instead.
    @Nullable
    public volatile EventListener4 fallbackListener;
    // Copy-on-write, so notifyListeners iterates a snapshot, and callbacks may add or remove
    // listeners while it runs.
    @NotNull
    public final CopyOnWriteArrayList<AudioMemoSessionCallback> listeners;
    // Holds at most one session and its message listener per access token; bindSession replaces
    // entries and unbindMessageListener or close removes them.
    @NotNull
    public final ConcurrentHashMap<String, SessionMessageBinding> messageBindings;
    // Last session passed to onEvent, compared by identity to skip repeated events for the same
    // session.
    @Nullable
    public volatile DingerSession currentSession;
    // The single active recording and the state listener that releases it; written only inside the
    // lock, read without it through the volatile field.
    @Nullable
    public volatile CurrentSessionBinding currentBinding;
    // Guards the attach step in startSession, the release step in releaseSession and the setting
    // of closed.
    @NotNull
    public final Object lock;
    // Once set by close it is never reset, so every later event, message or record is ignored.
    public volatile boolean closed;

    // Only dinger is null-checked; a passed null service or factory is stored as given.
    public DingerAudioMemoServiceImpl(@NotNull CloudFileService dinger, @NotNull AudioMemoService audioMemoService, @NotNull AsrEngineFactory asrEngineFactory) {
            Intrinsics.checkNotNullParameter(dinger, "dinger");
            this.dinger = dinger;
            this.audioMemoService = audioMemoService;
            this.asrEngineFactory = asrEngineFactory;
            this.listeners = new CopyOnWriteArrayList();
            this.messageBindings = new ConcurrentHashMap();
            this.lock = new Object();
            // From this point session and record events can reach onEvent and onResult.
            dinger.addSessionListener(this);
            dinger.addSessionRecordListener(this);
    }

    @Override
    @Nullable
    public DingerAudioMemoSession getConnection() {
        // The volatile field is read once so the null check and the returned session come from the
        // same binding.
        CurrentSessionBinding binding = this.currentBinding;
        return binding != null ? binding.session : null;
    }

    @Override
    public void addListener(@NotNull AudioMemoSessionCallback listener) {

        Intrinsics.checkNotNullParameter(listener, "listener");
        // addIfAbsent ignores a repeated registration, so a listener already present is not
        // notified a second time; a new one immediately receives the current connection, which may
        // be null.
        if (this.listeners.addIfAbsent(listener)) {
            listener.onResult(this.getConnection());
        }
    }

    @Override
    public void start() {

        // Only cancels pending audio memo operations; recordings themselves begin from device
        // "start" messages.
        this.audioMemoService.cancelOperations();
    }

    @Override
    public void close() {

        // A second close returns at once, so listeners are removed and the session is cancelled
        // only on the first call.
        if (this.closed) {
            return;
        } else {
            // Set under the lock so that startSession either attaches before this point, and the
            // session is cancelled below, or sees the flag and does not attach.
            synchronized(this.lock) {
                this.closed = true;
            }
            this.dinger.removeSessionListener(this);
            this.dinger.removeSessionRecordListener(this);
            // Walks a copy of the bindings, then clears the map, so each bound session loses its
            // message listener.
            Iterator<SessionMessageBinding> iterator = CollectionsKt.toList(this.messageBindings.values()).iterator();

            while(iterator.hasNext()) {
                SessionMessageBinding binding = iterator.next();
                binding.session.removeMessageListener(binding.listener);
            }

            this.messageBindings.clear();
            this.currentSession = null;
            // The active recording is cancelled, but currentBinding is left for its state listener
            // or a later startSession to see.
            DingerAudioMemoSession connection = this.getConnection();
            if (connection != null) {
                connection.cancel();
            }

            // Cleared last, so any notification raised by the cancel above still reaches
            // registered callbacks.
            this.listeners.clear();
        }
    }

    @Override
    public void removeListener(@NotNull AudioMemoSessionCallback listener) {

        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public void onEvent(@Nullable DingerSession session) {

        // Identity comparison: reporting the same session object again does nothing.
        DingerSession previousSession = this.currentSession;
        if (previousSession != session) {
            this.currentSession = session;
            if (previousSession != null) {
                this.unbindMessageListener(previousSession);
            }

            if (session != null) {
                this.bindSession(session);
            }

            DingerAudioMemoSession currentConnection = this.getConnection();
            // A recording belonging to another session, or any recording when session becomes
            // null, is told it is disconnected but stays bound. Example: recording on A, event B:
            // A is unbound, B bound, and A's recording gets onDisconnected.
            if (currentConnection != null && (session == null || !currentConnection.isSameSession(session))) {
                currentConnection.onDisconnected();
            }
        }
    }

    @Override
    public void onResult(@NotNull DingerSession session, @NotNull DingerSyncedFile record) {


        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(record, "record");
        // Only offline audio memo records with a non-blank path are handled while open; others are
        // dropped silently.
        if (!this.closed && record.type == SyncedFileType.OFFLINE_AUDIO_MEMO && !StringsKt.isBlank(record.audioPath)) {
            String audioPath = record.audioPath;
            File audioFile = new File(audioPath);
            // Creation time falls back in order: record.createdAtMs if positive, then the file's
            // lastModified if positive (File returns 0 when the file is missing), then the current
            // time. Example: createdAtMs 0 and a missing file give System.currentTimeMillis().
            Long createdAtMs = record.createdAtMs > 0L ? record.createdAtMs : null;
            long createdAt;
            if (createdAtMs != null) {
                createdAt = createdAtMs;
            } else {
                long lastModified = audioFile.lastModified();
                createdAt = lastModified > 0L ? lastModified : System.currentTimeMillis();
            }
            // A negative record duration is sent as 0, for example -20 becomes 0; success or
            // failure goes to LocalFileCallback with the session and record.
            this.audioMemoService.queryAudioMemos(new RemoteCreateRequest(audioFile.getAbsolutePath(), record.durationMs < 0L ? 0L : record.durationMs, createdAt, null, 8, null), new LocalFileCallback(session, record));
        }
    }

    public final void bindSession(final DingerSession session) {
        if (!this.closed) {
            // Each session gets its own listener that forwards its messages to handleMessage along
            // with that session.
            EventListener8 listener = new EventListener8() {
                @Override
                public void onEvent(@NotNull IotMessage message) {

                    DingerAudioMemoServiceImpl.this.handleMessage(session, message);
                }
            };

            SessionMessageBinding newBinding = new SessionMessageBinding(session, listener);
            // The new binding is stored before comparing, then undone if the very same session
            // object was already bound, so one session never gets two listeners.
            SessionMessageBinding oldBinding = this.messageBindings.put(session.getAccessToken(), newBinding);
            if ((oldBinding != null ? oldBinding.session : null) == session) {
                // The session was already bound: keep its existing listener.
                this.messageBindings.put(session.getAccessToken(), oldBinding);
            } else {
                // A different session under the same token loses its old listener before the new
                // one is added. Example: a reconnect yields a new object with an equal token, so
                // the old object stops forwarding messages.
                if (oldBinding != null) {
                    DingerSession oldSession = oldBinding.session;
                    if (oldSession != null) {
                        oldSession.removeMessageListener(oldBinding.listener);
                    }
                }

                session.addMessageListener(listener);
            }
        }
    }

    // Clears currentBinding only when stoppedSession is still the attached one, so a replaced
    // session finishing late cannot release a newer recording.
    public final void releaseSession(DingerAudioMemoSession stoppedSession) {

        CurrentSessionBinding bindingToRelease;
        synchronized(this.lock) {
            CurrentSessionBinding current = this.currentBinding;
            if (current != null) {
                bindingToRelease = current.session != stoppedSession ? null : current;
                if (bindingToRelease != null) {
                    this.currentBinding = null;
                }
            } else {
                bindingToRelease = null;
            }
        }

        // The listener is removed and callbacks run outside the lock, so callbacks never run while
        // the lock is held.
        if (bindingToRelease != null) {
            bindingToRelease.session.removeStateListener(bindingToRelease.stateListener);
            this.notifyListeners((DingerAudioMemoSession)null);
        }
    }

    public final void unbindMessageListener(DingerSession session) {

        SessionMessageBinding binding = this.messageBindings.get(session.getAccessToken());
        // Only the binding owned by this exact session object is removed; one that a newer session
        // put under the same token stays.
        if (binding != null && binding.session == session) {
            // The two-argument remove succeeds only if the entry is still this binding, so a
            // concurrent bindSession replacement is left in place.
            if (this.messageBindings.remove(session.getAccessToken(), binding)) {
                session.removeMessageListener(binding.listener);
            }
        }
    }

    public final void handleMessage(DingerSession session, IotMessage message) {

        if (!this.closed) {
            // Only NOTIFY messages carrying the STREAM_PACKET_SEND command code are considered;
            // any other type or command is ignored.
            if (message.type == IotMessage.Type2.NOTIFY && message.cmd == DeviceCommand.STREAM_PACKET_SEND.code) {
                JSONObject body = message.body;
                if (body != null && Intrinsics.areEqual(body.optString("source"), "device")) {
                    // optString returns an empty string for a missing key, so a body without
                    // "process" matches neither branch.
                    String process = body.optString("process");
                    if (Intrinsics.areEqual(process, "start")) {
                        this.startSession(session);
                    } else if (Intrinsics.areEqual(process, "stop")) {
                        DingerAudioMemoSession connection = this.getConnection();
                        if (connection != null) {
                            // A "stop" from a session other than the one recording is ignored.
                            DingerAudioMemoSession sameConnection = !connection.isSameSession(session) ? null : connection;
                            if (sameConnection != null) {
                                // optLong gives 0 for a missing fid or duration; those zeros are
                                // passed on to finish as they are.
                                long fid = body.optLong("fid");
                                String audioPath = body.optString("oggPath");
                                Intrinsics.checkNotNullExpressionValue(audioPath, "body.optString(KEY_AUDIO_PATH)");
                                sameConnection.finish(fid, audioPath, body.optLong("duration"));
                            }
                        }
                    }
                }
            }
        }
    }

    // Only sessions created by later startSession calls use the new value.
    public final void setFallbackListener(@Nullable EventListener4 listener) {

        this.fallbackListener = listener;
    }

	/**
	 * 启动sesion
	 * 
	 */
    public final void startSession(DingerSession session) {

        // 从当前session中获取当前session的互联通道
        DingerAudioMemoSession currentConnection = this.getConnection();
        if (currentConnection != null) {
            // 检查是否是同一个互联通道，如果是，则直接返回
            if (currentConnection.isSameSession(session)) {

                return;
            }

            // 不是同一个，则停止之前的互联通道会话
            currentConnection.onSessionReplaced();
        }

        // Device id comes from the session; account type and id come from the matching device
        // record, if one is found.
        AsrRequest deviceInfo = this.resolveDeviceInfo(session);

        // Without an application context no AudioMemoStore is created and the session receives
        // null.
        Context context = AppContextHolder.context;
        AudioMemoStore store = context != null ? new AudioMemoStore(context, null, 2, null) : null;
        EventListener4 fallback = this.fallbackListener;

        // 创建session会话
        final DingerAudioMemoSession newSession = new DingerAudioMemoSession(
			session,
			deviceInfo, 
			this.asrEngineFactory, 
			this.audioMemoService, 
			store, 
			fallback != null ? fallback : new EventForwarder2(0), 
			0L, 64, (DefaultConstructorMarker)null);


        // Releases this particular session when it completes, fails or is cancelled;
        // releaseSession ignores it if another session has become current.
        RecordingStateListener stateListener = new RecordingStateListener() {
            @Override
            public void onStateChanged(@NotNull RecordingState state) {

                Intrinsics.checkNotNullParameter(state, "state");
                if (DingerAudioMemoServiceImpl.this.isTerminalState(state)) {
                    DingerAudioMemoServiceImpl.this.releaseSession(newSession);
                }
            }
        };

        // Added before attaching, so a state change that arrives early calls releaseSession, which
        // finds no match and does nothing.
        newSession.addStateListener(stateListener);
        boolean runAfterAttach = false;
        // Attaching requires that the service is open and that no recording is bound. A replaced
        // session stays bound until its own terminal state, so in that window the new session is
        // refused.
        synchronized(this.lock) {
            if (!this.closed && this.currentBinding == null) {
                this.currentBinding = new CurrentSessionBinding(newSession, stateListener);
                runAfterAttach = true;
            }
        }

        // A refused session is detached from its state listener and cancelled without notifying
        // callbacks.
        if (!runAfterAttach) {
            newSession.removeStateListener(stateListener);
            newSession.cancel();
        } else {
            // Callbacks learn of the session before it starts.
            this.notifyListeners(newSession);
            newSession.start();
            // close may run between the attach and start, and cancel before start; cancelling
            // again after start keeps a closed service from leaving a running recording.
            if (this.closed) {
                newSession.cancel();
            }
        }
    }

    public final boolean isTerminalState(RecordingState state) {

        // Any other state keeps the binding in place.
        return state == RecordingState.COMPLETED || state == RecordingState.FAILED || state == RecordingState.CANCELED;
    }

    // A null connection tells callbacks that no recording is active; they run on the caller's
    // thread.
    public final void notifyListeners(DingerAudioMemoSession connection) {

		// 更新语音备忘录的监听session会话
        Iterator<AudioMemoSessionCallback> iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            AudioMemoSessionCallback callback = iterator.next();
            callback.onResult(connection);
        }
    }

    public final AsrRequest resolveDeviceInfo(DingerSession session) {
        
		// Picks the first device whose devId equals the session's device id, or whose sn equals
		// the access token or ends with it. Example: sn "X-42" with token "42" matches by suffix.
		Iterable devices = this.dinger.getDevices();
        Iterator iterator = devices.iterator();

        Object match;
        while(true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                DeviceRecord2 it = (DeviceRecord2)element;
                if (!Intrinsics.areEqual(it.devId, session.getDeviceId()) && !Intrinsics.areEqual(it.sn, session.getAccessToken()) && !StringsKt.endsWith(it.sn, session.getAccessToken(), false)) {
                    continue;
                }

                match = element;
                break;
            }

            match = null;
            break;
        }

        DeviceRecord2 matchedDevice = (DeviceRecord2)match;
        String deviceId = session.getDeviceId();
        int accountType = 0;
        // With no matching device, or an account type of -1, the account type stays 0.
        if (matchedDevice != null) {
            int rawAccountType = matchedDevice.accountType;
            // -1 marks an unknown account type
            Integer knownAccountType = rawAccountType == -1 ? null : rawAccountType;
            if (knownAccountType != null) {
                accountType = knownAccountType;
            }
        }

        String accountId = matchedDevice != null ? matchedDevice.accountId : null;
        // A missing device or account id becomes an empty string, so AsrRequest never receives
        // null here.
        return new AsrRequest(deviceId, accountType, accountId == null ? "" : accountId);
    }

    // When mask has bit value 4 set, the passed factory is replaced by a new
    // DefaultAsrEngineFactory; the marker is ignored.
    public DingerAudioMemoServiceImpl(CloudFileService dinger, AudioMemoService audioMemoService, AsrEngineFactory asrEngineFactory, int mask, DefaultConstructorMarker marker) {
        this(dinger, audioMemoService, (mask & 4) != 0 ? new DefaultAsrEngineFactory() : asrEngineFactory);
    }



    // Calls ignoreFile for its null checks, then returns false whatever the input.
    public static boolean ignoreFileAdapter(String first, String second, long value) {
        ignoreFile(first, second, value);
        return false;
    }

    // Filter that accepts nothing.
    public static final boolean ignoreFile(String first, String second, long value) {
        // Both strings must be non-null even though neither is used; value is not checked.
        Intrinsics.checkNotNullParameter(first, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(second, "<anonymous parameter 1>");
        return false;
    }

    // Keeps the active session together with its state listener, so releaseSession can remove
    // exactly that listener. Equality and hash use both fields.
    public static final class CurrentSessionBinding {
        @NotNull
        public final DingerAudioMemoSession session;
        @NotNull
        public final RecordingStateListener stateListener;

        public CurrentSessionBinding(@NotNull DingerAudioMemoSession session, @NotNull RecordingStateListener stateListener) {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(stateListener, "stateListener");
            this.session = session;
            this.stateListener = stateListener;
        }

        @NotNull
        public final DingerAudioMemoSession component1() {
            return this.session;
        }

        @NotNull
        public final RecordingStateListener component2() {
            return this.stateListener;
        }

        @NotNull
        public final DingerAudioMemoSession getSession() {
            return this.session;
        }

        @NotNull
        public final RecordingStateListener getStateListener() {
            return this.stateListener;
        }

        @NotNull
        public final CurrentSessionBinding copy(@NotNull DingerAudioMemoSession session, @NotNull RecordingStateListener stateListener) {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(stateListener, "stateListener");
            return new CurrentSessionBinding(session, stateListener);
        }

        /**
         * Bit value 1 in mask keeps the binding's session and bit value 2 keeps its listener.
         * Example: mask 3 returns a copy equal to the original.
         */
        public static CurrentSessionBinding copyWithDefaults(CurrentSessionBinding binding, DingerAudioMemoSession session, RecordingStateListener stateListener, int mask, Object marker) {
            if ((mask & 1) != 0) {
                session = binding.session;
            }

            if ((mask & 2) != 0) {
                stateListener = binding.stateListener;
            }

            return binding.copy(session, stateListener);
        }

        @Override
        @NotNull
        public String toString() {
            return "CurrentSessionBinding(session=" + this.session + ", stateListener=" + this.stateListener + ")";
        }

        @Override
        public int hashCode() {
            // Session hash times 31, plus the listener hash, consistent with equals over the same
            // two fields.
            int result = this.session.hashCode();
            result = result * 31 + this.stateListener.hashCode();
            return result;
        }

        @Override
        public boolean equals(@Nullable Object other) {

            if (this == other) {
                return true;
            } else if (!(other instanceof CurrentSessionBinding)) {
                return false;
            } else {
                CurrentSessionBinding binding = (CurrentSessionBinding)other;
                if (!Intrinsics.areEqual(this.session, binding.session)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.stateListener, binding.stateListener);
                }
            }
        }
    }

    // Pairs a session with the listener registered on it, so unbinding can remove exactly that
    // listener and check session identity first.
    public static final class SessionMessageBinding {
        @NotNull
        public final DingerSession session;
        @NotNull
        public final EventListener8 listener;

        public SessionMessageBinding(@NotNull DingerSession session, @NotNull EventListener8 listener) {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.session = session;
            this.listener = listener;
        }

        @NotNull
        public final DingerSession component1() {
            return this.session;
        }

        @NotNull
        public final EventListener8 component2() {
            return this.listener;
        }

        @NotNull
        public final DingerSession getSession() {
            return this.session;
        }

        @NotNull
        public final EventListener8 getListener() {
            return this.listener;
        }

        @NotNull
        public final SessionMessageBinding copy(@NotNull DingerSession session, @NotNull EventListener8 listener) {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(listener, "listener");
            return new SessionMessageBinding(session, listener);
        }

        /**
         * Bit value 1 in mask keeps the session and bit value 2 keeps the listener; other bits are
         * ignored.
         */
        public static SessionMessageBinding copyWithDefaults(SessionMessageBinding binding, DingerSession session, EventListener8 listener, int mask, Object marker) {
            session = (mask & 1) != 0 ? binding.session : session;
            listener = (mask & 2) != 0 ? binding.listener : listener;
            return binding.copy(session, listener);
        }

        @Override
        @NotNull
        public String toString() {
            return "SessionMessageBinding(session=" + this.session + ", listener=" + this.listener + ")";
        }

        @Override
        public int hashCode() {
            return this.session.hashCode() * 31 + this.listener.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SessionMessageBinding)) {
                return false;
            } else {
                SessionMessageBinding binding = (SessionMessageBinding)other;
                if (!Intrinsics.areEqual(this.session, binding.session)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.listener, binding.listener);
                }
            }
        }
    }

    // Holds no state; the marker constructor ignores its argument.
    public static final class Companion {
		public Companion() {}

		public Companion(DefaultConstructorMarker marker) {}
    }
}
