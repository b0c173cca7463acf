/*
 * Declares the contract of a conference call session: connecting, leaving and restarting,
 * publishing and subscribing, muting and removing streams, looking up remote users and streams,
 * reporting stats, and controlling audio devices, capture and rendering. Callers register
 * MediaListener, SessionListener and StatsListener instances to hear about remote stream info,
 * users joining and leaving, streams added and removed, status changes, MCS events and signal
 * heartbeats. Only setMuted(boolean) has a body, and that body is empty, so it does nothing unless
 * an implementation overrides it.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.webrtc.mozi.DsSession;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.WindowRotationContextHelper;

import owt.base.AddCursorProcessor;
import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CallSession {

    /**
     * A separate flag from isRunning, isReconnecting and isDisconnected; each is its own query on
     * the interface.
     */
    boolean isStarted();

    @NonNull
    OwtSessionConfig getSessionConfig();

    LegacyState getLegacyState();

    boolean isReconnecting();

    void stop();

    /**
     * Deprecated along with getCommonMixedStream, getToken, getAudioInputChannel and
     * getMediaSource; getRemoteStreams, getMixedStream and getAllStreams return the same
     * RemoteStream2 type without the deprecation.
     */
    @Deprecated
    List<RemoteStream2> getMultiStreamList();

    @Deprecated
    RemoteStream2 getCommonMixedStream();

    @Deprecated
    String getToken();

    @Deprecated
    @NonNull
    AudioInputChannelApi getAudioInputChannel();

    /**
     * The callback here is typed to DsSession, unlike the raw ResultCallback16 taken by
     * removeStream, connectWithIds and connect.
     */
    void connectDsSession(DsSession.Listener listener,
                          ResultCallback16<DsSession> callback);

    void setAudioRenderMuted(boolean muted);

    void fireMcsEvent(McsEvent event);

    void setAudioTrackEnabled(boolean enabled);

    /**
     * Per-stream mute keyed by stream id; the one-argument setMuted at the end of the interface is
     * a separate overload whose default does nothing.
     */
    void setMuted(String streamId, boolean muted);

    void removeStream(String origin, ResultCallback16 callback);

    void connectWithIds(String token, String config, ResultCallback16 callback);

    void reportStats(Map<String, String> stats, Map<String, Double> media);

    /**
     * Takes parameters of the same ScorerDefault type that getConnectParams returns.
     */
    void connect(final ScorerDefault params, final ResultCallback16 onSuccess);

    SessionConnection createSession(ConnectionMode mode);

    void leave();

    void setCellularStrategy(CellularStrategy cellularStrategy);

    // The members MoziClient implements.
    boolean isMultiInstance();
    void release();
    boolean isUnused();
    ComponentManager getActiveComponentManager();
    ComponentManager getComponentManager();
    void removeRemoteStreams(List<String> streamIds);
    boolean isAudioRecordEnabled();
    boolean isAudioPlayEnabled();
    void setMultiClientIds(List<String> ids);
    String getSdkVersion();
    MediaSourceProvider getMediaTransport();
    /** The session's render settings (McsRenderImpl takes its mirroring from them). */
    McsRenderImpl.RenderOptions getRenderSettings();
    void ready();
    InterpretingListener getInterpreterListener();
    void setAudioVolumeMonitor(boolean enabled);
    ControllerCallbacks getVadCallbacks();
    void setPublishMediaParallel(boolean enabled);
    void setAudioRecordAllowed(boolean allow);
    boolean isSignalTransactionSupported();
    String getCameraStreamId();
    MediaSource getSessionObject();
    String getConfId();
    String getConfIdWithLog();
    StatsTracker getStatsTracker();

    /**
     * Paired with removeStatsListener; removal takes the listener instance to drop.
     */
    void addStatsListener(OwtSessionClient.StatsListener statsListener);

    void removeStatsListener(OwtSessionClient.StatsListener statsListener);

    /**
     * mute, unmute and subscribe each take a list of track sids, so one call can act on several
     * tracks at once.
     */
    void mute(List<String> trackSids);

    void unmute(List<String> trackSids);

    void setMediaListener(MediaListener listener);

    void disconnect();

    @NonNull
    PublishConfig getPublishConfig();

    void subscribe(List<String> trackSids);

    /**
     * Paired with removeSessionListener; unlike setMediaListener, which takes a single listener,
     * this is an add and remove pair.
     */
    void addSessionListener(SessionListener listener);

    void removeSessionListener(SessionListener listener);

    CellularStrategy getCellularStrategy();

    boolean hasSelfPid();

    RecoveryToggle getRecoveryToggle();

    String getSessionId();

    String getServerId();

    String getName();

    @NonNull
    Context getContext();

    void setDefaultAudioPlay(boolean autoPlay);

    void putExtra(String key, String value);

    String getAgentPid(String role);

    void setPaused(boolean paused);

    void playTone(int type);

    long getDisconnectDuration();

    @NonNull
    McsConfig2 getMcsConfig();

    void setLogging(boolean remote, String level);

    void setWindowContext(WindowRotationContextHelper.WindowContext windowContext);

    void setAutoSwitchStrategy(CircularRefPolicy policy);

    CircularRefPolicy getAutoSwitchStrategy();

    String getRoomId();

    String getRoomName();

    CallInfo getCallInfo();

    String getUserName();

    RemoteUser getGroup(String userId);

    boolean isSubscribing();

    /** This client's own published stream, null before it publishes. */
    RemoteStream2 getSelfStream();

    RemoteStream2 getRemoteStream(String streamId);

    RemoteStream2 getMixedStream(String subType);

    List<RemoteStream2> getUserStreams(String userId);

    List<RemoteStream2> getStreamsByType(String roomId);

    List<RemoteStream2> getRemoteStreams();

    StatsSnapshot getStatsSnapshot();

    VideoRenderer3 getVideoRenderer();

    void setVideoEnabled(String streamId, boolean enabled);

    void setAudioRecordEnabled(boolean enabled);

    void setVolume(String streamId, float volume);

    void setAudioPlay(boolean enable);

    ImageHandler createStream(ImageHandler.Flags flags);

    AddCursorProcessor createCursorProcessor(@Nullable Integer type);

    IAudioDeviceCtl getAudioDeviceControl();

    SessionTimer getSessionTimer();

    @NonNull
    FeatureFlagProvider getFeatureFlags();

    String getDebugInfo(long value);

    IAudioProcessCtl getAudioProcessControl();

    FrameProcessor getSessionInfo();

    FrameProcessor getSessionStatus();

    ScreenCapturer getScreenCapturer();

    @Deprecated
    MediaSource getMediaSource();

    boolean isRunning();

    SessionHandler getSessionHandler();

    void restartSession();

    void updateStatsInterval(long interval);

    boolean isDisconnected();

    ObservableItems getObservableItems();

    boolean isSpeaking();

    boolean isPublishing();

    ScorerDefault getConnectParams();

    List<RemoteStream2> getAllStreams();

    StreamProvider getStreamProvider();

    LocalMediaController getMediaController();

    ParticipantManager getParticipantManager();

    /**
     * Visitor-style walk over the session's users; forEachStream does the same over streams.
     */
    void visitUsers(Visitor2<RemoteUser> visitor);

    /** Resets the client's per-conference state for the conference session that takes it. */
    void init();

    /** Asks the media server for these participants' info; they come back as participant events. */
    void queryParticipants(List<String> participantIds);

    /** The client's hold on the phone's audio route (its AudioDeviceComponent's), or null. */
    AudioDeviceHelper getAudioManager();

    /** The client's publisher (what MoziClient gives its callers). */
    PublishController getPublisher();

    StreamSubscriber getSubscriber();

    void grantAudioRecordPermission();

    /** Whether the client publishes audio and video as separate streams (their ids differ by media). */
    boolean isSplitStream();

    void forEachStream(Visitor2<RemoteStream2> visitor);

    /** The client's publish tracks by type (MoziPublisher's channels send them). */
    TrackManager getTrackManager();

    /** The conference says these participants left: their users and streams go from the client. */
    void removeUsers(List<String> participantIds);

    /** Voice-activity notices for one remote stream's audio (the interpreter's VAD). */
    void enableStreamVadChangedNotifier(String streamId, boolean enable);

    /**
     * Installed through setMediaListener and told of each RemoteStreamInfo event.
     */
    interface MediaListener {
        void onRemoteStreamInfo(RemoteStreamInfo event);
    }

    interface SessionListener {
        @Experimental2
        void onUserJoined(RemoteUser user);

        @Experimental2
        void onUserLeft(RemoteUser user);

        @Experimental2
        void onSessionEvent(String sender, String[] args);

        @Experimental2
        void onRemoteStreamAdded(RemoteStream2 stream);

        @Experimental2
        void onStreamRemoved(RemoteStream2 stream);

        /**
         * status arrives as a plain int; no named values for it are declared here.
         */
        @Experimental2
        void onStatusChanged(int status);

        @Experimental2
        void onMcsEvent(McsEvent event);

        @Experimental2
        void onSignalHeartbeatAlive();

        @Experimental2
        void onSignalHeartbeatTimeout();
    }

    /**
     * Default body is empty, so calling it on an implementation that does not override it changes
     * nothing; setMuted(String, boolean) is the per-stream variant.
     */
    default void setMuted(boolean muted) {
    }
}
