/*
 * Holds the state and listener plumbing that conference sessions share; subclasses supply joining
 * and resource release. switchState changes the ConfState: it logs how long the old state lasted,
 * stamps the entry time, drives the media engine, arms or cancels the main-thread call and
 * incoming timeouts, then tells state listeners. Listeners live in copy-on-write lists that
 * callbacks iterate without locking. Work passed to runOnSdkThread is queued until
 * flushPendingTasks marks the session ready; after that, tasks run at once on the calling thread.
 * destroy stops the engine and cancels both timers.
 */
package unnamed;

import android.os.SystemClock;
import android.view.KeyEvent;

import com.alibaba.doraemon.Doraemon;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import owt.base.log.OwtLog;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseConfSession implements ConferenceClient {
    public static final String TAG = "BaseConfSession";
    
    /**
     * Listeners told of each real state change by notifyStateChanged; adding skips null and
     * duplicates.
     */
    public List<ConferenceClient.StateChangeListener> stateListeners;
    /**
     * Callbacks told through onStreamReady whenever setPreferAudioType picks an audio device.
     */
    public List<ConferenceClient.ResultCallback> audioTypeListeners;
    /**
     * Event listeners added by addEventListener and removed by setStateListener; this class only
     * adds and removes them.
     */
    public List<ConferenceClient.EventListener> mediaListeners;
    /**
     * Default event listeners visited by addListener; no method of this class adds to this list.
     */
    public List<ConferenceClient.DefaultEventListener> eventListeners;
    /**
     * Observers that receive each LogRecord passed to dispatchData.
     */
    public List<ConferenceClient.Observer> dataListeners;
    /**
     * Tasks queued by runOnSdkThread before the session is ready; flushPendingTasks runs them and
     * clears the list.
     */
    public List<Runnable> pendingTasks;

    /**
     * Created lazily by getSessionTag and then kept.
     */
    public String sessionId;
    /**
     * Starts at Init; switchState updates it and its timestamp together.
     */
    public ConferenceClient.ConfState state;
    /**
     * Starts as Unknown; setCause lets it be set once, or set again to the same type.
     */
    public ConferenceClient.StartType cause;
    public ConfConfig config;
    public StatsReporter2 statsReporter;
    public ConferenceProperties mediaStats;
    /**
     * Set by setVideoMuted and reported by isRecording.
     */
    public boolean suspended;
    public ConfInfo conferenceInfo;
    /**
     * Set by destroy and reported by isScreenSharing.
     */
    public boolean destroyed;
    /**
     * Becomes true in flushPendingTasks under the pendingTasks lock; runOnSdkThread reads it under
     * the same lock.
     */
    public boolean ready;
    /**
     * Maps a state name to the elapsedRealtime at which that state was last entered; entering a
     * state again overwrites its entry, and entries are never removed.
     */
    public Map<String, Long> stateTimestamps;
    public MediaEngine mediaEngine;
    /**
     * Set by setScreenShare and reported by isFrontCamera.
     */
    public boolean callEach;

    /**
     * Extra string and double stats that collectStats copies out; values from putBucketsFromJson
     * land in the string map.
     */
    public Map<String, String> stringParams;
    public Map<String, Double> doubleParams;
    /**
     * Remote event sinks added and removed through addRemoteSink and removeRemoteSink.
     */
    public ListenerRegistry3 observers;
    /**
     * Filters that shouldBlock consults in insertion order.
     */
    public List<ConferenceClient.ConfFilter> stateCheckers;
    public QualityMonitor qualityMonitor;
    /**
     * Fixed at construction from the DUAL_STREAM flag; it decides whether ConferenceListener is
     * fetched before or after state listeners run.
     */
    public boolean dualStreamEnabled;

    /**
     * Both timeouts are 60,000 ms of main-thread handler delay, counted from the moment
     * switchState enters the state.
     */
    public static final long STATE_TIMEOUT_MS = 60000L;
    public static final long INCOMING_TIMEOUT_MS = 60000L;

    /**
     * Posted when a P2P call enters Calling; if the state is still Calling when it fires, it calls
     * setMaxVideos with the fixed argument shown.
     */
    public final Runnable callTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (getState() == ConfState.Calling) {
                setMaxVideos(15481);
            }
        }
    };

    /**
     * Posted on entering Incoming; if the session is still Incoming when it fires, it rejects with
     * a ConferenceEndReason built from code 2.
     */
    public final Runnable incomingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (getState() == ConfState.Incoming) {
                ConferenceEndReason reason = new ConferenceEndReason(2);
                reject(reason);
            }
        }
    };

    /**
     * Every collection is created before the config is checked, so the lists are usable by the
     * time MediaEngine receives this session.
     */
    public BaseConfSession(@Nullable ConfConfig config) {
        this.stateListeners = new CopyOnWriteArrayList(new LinkedList());
        this.audioTypeListeners = new CopyOnWriteArrayList(new LinkedList());
        this.mediaListeners = new CopyOnWriteArrayList(new LinkedList());
        this.eventListeners = new CopyOnWriteArrayList();
        this.dataListeners = new CopyOnWriteArrayList(new LinkedList());
        this.pendingTasks = new CopyOnWriteArrayList();
        this.state = ConfState.Init;
        this.cause = ConferenceClient.StartType.Unknown;
        this.statsReporter = new StatsReporter2();
        this.mediaStats = new ConferenceProperties();
        this.stateTimestamps = new ConcurrentHashMap();
        this.callEach = false;
        this.stringParams = new ConcurrentHashMap<>();
        this.doubleParams = new ConcurrentHashMap<>();
        this.observers = new ListenerRegistry3();
        this.stateCheckers = new CopyOnWriteArrayList<>();
        this.qualityMonitor = new QualityMonitor();

        // A null config fails the runtime check; if the check returns, a default ConfConfig is
        // used so construction still completes.
        RuntimeCheck2.check(config != null, "ConfSession config is null");
        if (config == null) {
            config = new ConfConfig();
        }
        
        this.config = config;
        ConfConfig.FeatureKeys featureFlag = null;
        // STRICT_GRAY is a static field on RuntimeCheck2, so the config of the most recently
        // constructed session sets it for every caller.
        RuntimeCheck2.STRICT_GRAY = config.isEnabled(featureFlag.RUNTIME_CHECK_STRICT);
        
        String traceId = UUID.randomUUID().toString();
        // MediaEngine gets this session before the constructor ends, so dualStreamEnabled is still
        // false while the engine is being built.
        this.mediaEngine = new MediaEngine(traceId, this);
        
        // One flag, taken from the Doraemon running mode, turns on debug output for both OwtLog
        // and AppLogger.
        boolean isDebug = Doraemon.getRunningMode() == 1;
        OwtLog.setOptCofLog(isDebug);
        AppLogger.setDebugEnabled(isDebug);
        
        this.dualStreamEnabled = config.isEnabled(ConfConfig.FeatureKeys.DUAL_STREAM);
    }

    /**
     * Calling this with the current state does nothing: no log, no timestamp, no timer change and
     * no notification.
     */
    public void switchState(ConferenceClient.ConfState newState) {
        if (this.state != newState) {
            // The duration is measured before the new stamp is written. For example, leaving
            // Calling entered at elapsedRealtime 10,000 ms when the clock reads 25,000 logs
            // 15,000. The first switch away from Init logs -1 because the constructor records no
            // Init time.
            long duration = getStateTimestamp(this.state);
            String message = StringUtils.concat("switchConfState, from ", String.valueOf(this.state), 
                    " to ", String.valueOf(newState), ", last state duration: ", String.valueOf(duration));
            AppLogger.info(TAG, message);
            
            ConferenceClient.ConfState oldState = this.state;
            this.state = newState;
            this.recordStateTime(this.state.name());
            
            // Entering Calling notifies the engine before the P2P timer is armed.
            if (newState == ConferenceClient.ConfState.Calling) {
                this.mediaEngine.onCallingStarted();
            }
            
            boolean isCallP2P = ConfHelper.isP2pCall(this);
            
            // The call timer is handled only for P2P calls; a non-P2P session neither arms nor
            // cancels it here, though destroy still cancels it.
            if (isCallP2P) {
                if (newState == ConferenceClient.ConfState.Calling) {
                    MainThread.getHandler().postDelayed(this.callTimeoutTask, STATE_TIMEOUT_MS);
                } else {
                    MainThread.getHandler().removeCallbacks(this.callTimeoutTask);
                }
            }

            // Entering Running marks the call metrics as started and stores the current
            // TimeSource3 time, as a string, under k_join_time in the shared stats reporter.
            if (newState == ConferenceClient.ConfState.Running) {
                this.mediaEngine.onConferenceRunning();
                this.getCallMetrics().markStarted();
                long now = TimeSource3.now();
                String nowStr = String.valueOf(now);
                this.getTransportInfo().put("k_join_time", nowStr);
            }

            // Any move away from Incoming cancels its timer, so the reject fires only when the
            // session stays in Incoming for the full 60 s.
            if (newState == ConferenceClient.ConfState.Incoming) {
                MainThread.getHandler().postDelayed(this.incomingTimeoutTask, INCOMING_TIMEOUT_MS);
            } else {
                MainThread.getHandler().removeCallbacks(this.incomingTimeoutTask);
            }

            // Listeners run after all the timer and engine work above and receive the state saved
            // before the assignment.
            this.notifyStateChanged(oldState, this.state);
        }
    }

    /**
     * elapsedRealtime keeps counting through device sleep and is not affected by wall-clock
     * changes.
     */
    public final void recordStateTime(String stateName) {
        this.stateTimestamps.put(stateName, SystemClock.elapsedRealtime());
    }

    @Override
    public final ConferenceClient.StartType getJoinType() {
        return this.cause;
    }

    public void onAudioChanged(boolean hasAudio) {
    }

    /**
     * The check accepts a null or Unknown cause, or the same type again; changing from one known
     * type to another fails it.
     */
    public void setCause(ConferenceClient.StartType type) {
        ConferenceClient.StartType existingCause = this.cause;
        RuntimeCheck2.check(existingCause == null || existingCause == StartType.Unknown || existingCause == type, 
                "setCause has been set to " + this.cause);
        this.cause = type;
    }

    /**
     * Before flushPendingTasks runs, the task is queued; after it, the task runs synchronously on
     * the caller's thread. Null tasks are dropped.
     */
    @Override
    public void runOnSdkThread(Runnable task) {
        if (task != null) {
            synchronized (this.pendingTasks) {
                if (this.ready) {
                    task.run();
                } else {
                    this.pendingTasks.add(task);
                }
            }
        }
    }

    /**
     * Runs queued tasks in submission order while holding the lock, so a concurrent runOnSdkThread
     * waits and then runs its task directly. A task that calls runOnSdkThread on this thread runs
     * at once, because the lock is reentrant and ready is already true. If a task throws, the
     * remaining tasks do not run and the queue is not cleared.
     */
    public void flushPendingTasks() {
        synchronized (this.pendingTasks) {
            this.ready = true;
            for (Runnable task : this.pendingTasks) {
                if (task != null) {
                    task.run();
                }
            }
            this.pendingTasks.clear();
        }
    }

    @Override
    public QualityMonitor getPlayerState() {
        return this.qualityMonitor;
    }

    /**
     * Returns the same StatsReporter2 that getMediaState returns.
     */
    @Override
    public StatsReporter2 getTransportInfo() {
        return this.statsReporter;
    }

    /** The session's local extras (join alert, last error ...): the same store as its extras. */
    @Override
    public StatsReporter2 getMediaState() {
        return this.statsReporter;
    }

    public abstract void joinConference(ConfListener result);

    /**
     * Returns the milliseconds since the state was last entered, or -1 when the state is null or
     * has never been entered.
     */
    @Override
    public long getStateTimestamp(ConferenceClient.ConfState state) {
        return state != null && this.stateTimestamps.containsKey(state.name()) ? 
                SystemClock.elapsedRealtime() - this.stateTimestamps.get(state.name()) : -1L;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return this.suspended;
    }

    @Override
    public boolean isScreenSharing() {
        return this.destroyed;
    }

    @Override
    public boolean isFrontCamera() {
        return this.callEach;
    }

    @Override
    public boolean enableVideo(boolean enable) {
        return false;
    }

    /**
     * Each add method skips null and any entry already present by equals; each remove method skips
     * null.
     */
    @Override
    public void addObserver(ConferenceClient.Observer observer) {
        if (observer != null && !this.dataListeners.contains(observer)) {
            this.dataListeners.add(observer);
        }
    }

    @Override
    public void addEventListener(ConferenceClient.EventListener listener) {
        if (listener != null && !this.mediaListeners.contains(listener)) {
            this.mediaListeners.add(listener);
        }
    }

    /**
     * Calls visit once for each entry in eventListeners and registers nothing.
     */
    @Override
    public void addListener(Visitor2<ConferenceClient.DefaultEventListener> visitor) {
        for (ConferenceClient.DefaultEventListener listener : this.eventListeners) {
            visitor.visit(listener);
        }
    }

    @Override
    public void addFilter(ConferenceClient.ConfFilter filter) {
        if (filter != null && !this.stateCheckers.contains(filter)) {
            this.stateCheckers.add(filter);
        }
    }

    public void removeFilter(ConferenceClient.ConfFilter filter) {
        if (filter != null) {
            this.stateCheckers.remove(filter);
        }
    }

    /**
     * Sinks go to the ListenerRegistry3, not to any of the lists above.
     */
    @Override
    public void addRemoteSink(EventHandler listener) {
        this.observers.addListener(listener);
    }

    @Override
    public void setLifecycleListener(ConferenceClient.ResultCallback callback) {
        if (callback != null && !this.audioTypeListeners.contains(callback)) {
            this.audioTypeListeners.add(callback);
        }
    }

    @Override
    public void addStateChangeListener(ConferenceClient.StateChangeListener listener) {
        if (listener != null && !this.stateListeners.contains(listener)) {
            this.stateListeners.add(listener);
        }
    }

    /**
     * Removes the listener from mediaListeners, undoing addEventListener.
     */
    @Override
    public void setStateListener(ConferenceClient.EventListener listener) {
        if (listener != null) {
            this.mediaListeners.remove(listener);
        }
    }

    /**
     * Removes the observer from dataListeners, undoing addObserver.
     */
    @Override
    public void setObserver(ConferenceClient.Observer observer) {
        if (observer != null) {
            this.dataListeners.remove(observer);
        }
    }

    /**
     * Default listeners are kept by the object that getStreamInfo returns, not by eventListeners.
     */
    @Override
    public void setDefaultListener(ConferenceClient.DefaultEventListener listener) {
        this.getStreamInfo().addSettingListener(listener);
    }

    /**
     * Reads the preferred device from AudioDeviceManager, not from session state.
     */
    @Override
    public AudioDevice2 getStreamOption() {
        return AudioDeviceManager.getInstance().getPreferredDevice();
    }

    /**
     * Same as setStreamOption with the reason Unknown.
     */
    @Override
    public void setStreamOptionValue(AudioDevice2 device) {
        this.setPreferAudioType(device, ConfMember.ChangeReason.Unknown);
    }

    @Override
    public void setStreamOption(AudioDevice2 option, ConfMember.ChangeReason reason) {
        this.setPreferAudioType(option, reason);
    }

    /**
     * true stores the flag and starts the media engine; false stores it and stops the engine.
     */
    @Override
    public void setVideoMuted(boolean suspended) {
        this.suspended = suspended;
        if (suspended) {
            this.mediaEngine.start();
        } else {
            this.mediaEngine.stop();
        }
    }

    /**
     * type and reason must be non-null because their names are logged first; the device is stored
     * in AudioDeviceManager before any callback runs.
     */
    public final void setPreferAudioType(AudioDevice2 type, ConfMember.ChangeReason reason) {
        AppLogger.info(TAG, StringUtils.concat("setPreferAudioType, audioType: ", type.name(), "cause: ", reason.name()));
        AudioDeviceManager.getInstance().setPreferredDevice(type);

        for (ConferenceClient.ResultCallback callback : this.audioTypeListeners) {
            if (callback != null) {
                callback.onStreamReady(type, reason);
            }
        }
    }

    @Override
    public void removeStateChangeListener(ConferenceClient.StateChangeListener listener) {
        if (listener != null) {
            this.stateListeners.remove(listener);
        }
    }

    @Override
    public void removeDefaultListener(ConferenceClient.DefaultEventListener listener) {
        this.getStreamInfo().removeSettingListener(listener);
    }

    @Override
    public void removeRemoteSink(EventHandler listener) {
        this.observers.removeListener(listener);
    }

    @Override
    public void removeLifecycleListener(ConferenceClient.ResultCallback callback) {
        if (callback != null) {
            this.audioTypeListeners.remove(callback);
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return this.mediaEngine.dispatchKeyEvent(keyCode, event);
    }

    /**
     * Only logs and stores the flag that isFrontCamera returns.
     */
    @Override
    public void setScreenShare(boolean callEach) {
        String userId = getUserId();
        String message = StringUtils.concat("conf ", userId, ", setCallEach=", String.valueOf(callEach));
        AppLogger.info(TAG, message);
        
        this.callEach = callEach;
    }

    /**
     * Copies both parameter maps into the caller's maps and overwrites equal keys; a null target
     * map is skipped.
     */
    @Override
    public void collectStats(Map<String, String> map, Map<String, Double> doubleMap) {
        if (map != null) {
            map.putAll(this.stringParams);
        }
        if (doubleMap != null) {
            doubleMap.putAll(this.doubleParams);
        }
    }

    public ListenerRegistry3 getObservers() {
        return this.observers;
    }

    public ConfInfo getConferenceInfo() {
        return this.conferenceInfo;
    }

    /**
     * Returns true as soon as one filter accepts the session, so later filters are not asked; with
     * no filters it returns false.
     */
    public boolean shouldBlock() {
        for (ConferenceClient.ConfFilter filter : this.stateCheckers) {
            if (filter.accept(this)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once more than 60,000 ms have passed since Incoming was last entered. A session that
     * was never Incoming gets -1 and so false. The stamp is not cleared on leaving, so this stays
     * true long after the session left Incoming.
     */
    public boolean isIncomingTimeout() {
        return getStateTimestamp(ConfState.Incoming) > INCOMING_TIMEOUT_MS;
    }

    /**
     * The first call creates a random id; later calls return that id.
     */
    @Override
    public String getSessionTag() {
        if (this.sessionId == null) {
            this.sessionId = UUID.randomUUID().toString();
        }
        return this.sessionId;
    }

    @Override
    public ConferenceClient.ConfState getState() {
        return this.state;
    }

    /**
     * Null or empty input gives false.
     */
    public boolean isInState(ConferenceClient.ConfState... states) {
        if (states != null) {
            for (ConferenceClient.ConfState s : states) {
                if (this.state == s) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setNickname(String nickname) {
    }

    /**
     * Each top-level key is stored with a bucket_ prefix, so {"ab":"on"} becomes bucket_ab = on.
     * On a JSONException the error is logged, keys stored before it remain, and later keys are
     * skipped.
     */
    public void putBucketsFromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String value = jsonObject.getString(key);
                String bucketKey = "bucket_" + key;
                this.putStringParam(bucketKey, value);
            }
        } catch (JSONException e) {
            AppLogger.logThrowable(TAG, e);
            String message = "BaseConfSession json exception " + e.getMessage();
            AppLogger.error(TAG, message);
        }
    }

    public void putStringParam(String key, String value) {
        this.stringParams.put(key, value);
    }

    public void putDoubleParam(String key, double value) {
        this.doubleParams.put(key, Double.valueOf(value));
    }

    @Override
    public ConferenceProperties getCameraInfo() {
        return this.mediaStats;
    }

    /**
     * When dual stream is on, the ConferenceListener instance is fetched before the listeners run;
     * otherwise it is fetched after them.
     */
    public void notifyStateChanged(ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState) {
        if (this.dualStreamEnabled) {
            ConferenceListener.getInstance().getClass();
        }
        
        // Iterates a copy, so listeners added or removed during a callback do not change this
        // pass; null entries are skipped.
        LinkedList<ConferenceClient.StateChangeListener> listeners = new LinkedList(this.stateListeners);
        for (ConferenceClient.StateChangeListener listener : listeners) {
            if (listener != null) {
                listener.onStateChanged(oldState, newState);
            }
        }
        
        if (!this.dualStreamEnabled) {
            ConferenceListener.getInstance().getClass();
        }
    }

    /**
     * Observers run in registration order on the calling thread.
     */
    public void dispatchData(LogRecord record) {
        for (ConferenceClient.Observer observer : this.dataListeners) {
            if (observer != null) {
                observer.onEvent(record);
            }
        }
    }

    /**
     * Cancels the pending incoming and call timeouts so they cannot fire after destroy.
     */
    @Override
    public void destroy() {
        // Sets the flag first; isScreenSharing reports this flag.
        this.destroyed = true;
        this.mediaEngine.stop();
        MainThread.getHandler().removeCallbacks(this.incomingTimeoutTask);
        MainThread.getHandler().removeCallbacks(this.callTimeoutTask);
    }

    public abstract void releaseResources();

    /**
     * The conference id under the name most callers use (RealtimeMinutesBackend logs it
     * as the conf id, ControlServiceImpl sends it as conferenceId).
     */
    @Override
    public String getUserId() {
        return getConfId();
    }

    @Override
    @NonNull
    public ConfConfig getRemoteStats() {
        return this.config;
    }

    // ConferenceClient members neither session had a body for: joined to this
    // class's own members where one does the work.
    @Override
    public org.webrtc.mozi.MediaStream getMediaStream() {
        return null;
    }

    /**
     * Replaces all filters with this one; a null filter leaves none.
     */
    @Override
    public void setConfFilter(ConferenceClient.ConfFilter filter) {
        stateCheckers.clear();
        addFilter(filter);
    }

    @Override
    public void resetState() {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public int getBitrate() {
        return 0;
    }

    /**
     * Delegates to enableVideo, which in this class does nothing and returns false.
     */
    @Override
    public void setVideoEnabled(boolean enabled) {
        enableVideo(enabled);
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
    }

    @Override
    public ConfMember getScreenShareStream() {
        return null;
    }

    @Override
    public owt.base.VideoCapturer getVideoCapturer() {
        return null;
    }

    /**
     * The realtime minutes start this after createConf with its join listener: the call itself, or
     * its success at once when the conference (created and joined) already runs.
     */
    @Override
    public void leaveConf(ResultCallback16 callback) {
        // Only Running counts as already joined; every other state, Init included, goes through
        // makeCall.
        if (getState() == ConferenceClient.ConfState.Running) {
            CallbackUtils3.succeed(callback, null);
            return;
        }
        makeCall(callback);
    }

    @Override
    public void setRenderer(Renderer renderer) {
    }

    /**
     * The lambda reads ready on each call, so it reflects a later flushPendingTasks.
     */
    @Override
    public TrackInfo getTrackInfo() {
        return () -> ready;
    }

    @Override
    public void stopScreenShare() {
    }
}
