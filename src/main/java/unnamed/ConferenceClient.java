/*
 * Declares the whole surface of a conference client: creating, joining, accepting, rejecting and
 * leaving a conference, driving the local camera, microphone and audio, looking up members and
 * streams, and registering many kinds of listeners. It also nests the enums for the conference
 * state and for how the session started, plus the callback interfaces. Only two methods have
 * default bodies, and each forwards to another member, so an implementation supplies everything
 * else. Some listener kinds come as add/remove pairs and others as single setters.
 * DefaultEventListener gives empty callbacks to extend.
 */
package unnamed;

import android.view.KeyEvent;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;

import java.util.List;
import java.util.Map;

import org.webrtc.mozi.MediaStream;

import owt.base.NetworkType;
import owt.base.OwtSessionConfig;
import owt.base.VideoCapturer;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ConferenceClient  {

    MediaStream getMediaStream();

    void setConfFilter(ConfFilter l);

    boolean isAudioEnabled();

    void resetState();

    void createConf(CreateConfRequest req);

    /**
     * Takes a Visitor2 over DefaultEventListener rather than a listener object, unlike the other
     * add methods here.
     */
    void addListener(Visitor2<DefaultEventListener> l);

    /**
     * Declared nullable, so callers check the result before using it; getAudioProcessor and
     * getAudioDevice carry the same annotation.
     */
    @Nullable
    OwtSessionConfig getSessionConfig();

    /**
     * Declared non-null, so an implementation may use the service without a null check.
     */
    void setConfService(@NonNull ConferenceService o);

    /**
     * Returns whatever getConfigParams returns, so an implementation only needs getConfigParams
     * for both getters to give the same non-null service.
     */
    default ConferenceService getConfService() {
        return getConfigParams();
    }

    RequestParams getAccessInfo();

    ConfType getScene();

    /**
     * Forwards to addMemberListener instead of replacing a listener, so an earlier listener stays
     * registered unless addMemberListener itself drops it; removeMemberListener is the matching
     * call.
     */
    default void setMemberListener(MemberListener l) {
        addMemberListener(l);
    }

    boolean enableVideo(boolean videoEnabled);

    void setObserver(Observer l);

    void reject(ConferenceEndReason reason);

    void publishStream(CallStateSource source, ResultCallback16 react);

    void setCellularStrategy(CellularStrategy l);

    /**
     * One of two overloads; this one also takes the ChangeReason for the change, while the other
     * leaves the reason to the implementation.
     */
    void toggleCamera(boolean open, ConfMember.ChangeReason reason);

    void toggleCamera(boolean open);

    ConfSessionMembers getAudioState();

    AudioSetting getRtcConfig();

    ConnectionQuality getMediaConfig();

    CellularStrategy getCellularStrategy();

    /**
     * One of three leave overloads (with a ResultCode2, with a numeric code and message, or with
     * no arguments); leaveConf is the form that takes a result callback.
     */
    void leave(@NonNull ResultCode2 resultCode);

    void removeActionListener(ActionListener l);

    int getMemberCount();

    void setStreamOption(AudioDevice2 option, ConfMember.ChangeReason operatorType);

    String getConfNumber();

    StreamInfo getMember(String key);

    void clearCache();

    ConfMember findStream(String key);

    void setMicMuted(boolean isMicMuted);

    int getBitrate();

    @Deprecated
    void sendMessage(DataMessage dataMessage, ResultCallback16 react);

    /**
     * Declared never to return null, like getCallMetrics, getRemoteStats and getConfigParams
     * below.
     */
    @NonNull
    MediaOptions getMediaOptions();

    ConfPreset getConfPreset();

    QualityMonitor getPlayerState();

    void setFrameRate(int frameRate);

    void setConfMediaFlag(int flag, long oprTime);

    ConfInfoHolder getLocalView();

    void setVideoEnabled(boolean enabled);

    void setLayout(int mode, boolean showMic);

    void switchCamera(CameraIntent l);

    void setCameraEnabled(boolean enabled);

    void setStateListener(EventListener l);

    /**
     * Varargs of boxed Integer, so a call may pass no tracks at all or an array holding null
     * elements.
     */
    void setSubscribedTracks(Integer... tracks);

    @Nullable
    IAudioProcessCtl getAudioProcessor();

    void createConfAsync(CreateConfRequest request, ResultCallback16 react);

    void addCommandListener(ToggleHandler l);

    void runOnSdkThread(Runnable r);

    boolean updateStreamType(ConfMember.AttendState attendState, int streamType);

    StartType getJoinType();

    void addStateChangeListener(StateChangeListener l);

    void setScreenShare(boolean isScreenSharing);

    void addMemberListener(MemberListener l);

    void setMaxVideos(int maxVideos);

    @NonNull CallMetrics getCallMetrics();

    void setRoomCallback(RoomListener l);

    @NonNull ConfConfig getRemoteStats();

    /** True when a filter added with addFilter accepts this client: remote members' mic and camera flags are then not taken from the server model. */
    boolean shouldBlock();

    /**
     * The Filter2 predicate picks the members the call applies to; findStreamBy and filterStreams
     * take the same predicate type.
     */
    void subscribeStreams(Filter2<ConfMember> predicate, boolean audioOnly, String reason, ConfMember.ChangeReason changeReason);

    void updateSettings(ConferenceStateChange op, ResultCallback16 react);

    boolean isRecording();

    /**
     * Takes one of the ConfState constants below, so a separate timestamp can be asked for each
     * state.
     */
    long getStateTimestamp(ConfState confState);

    TrackStats getTrackStats();

    void leave(int code, String message);

    void setNickname(String nick);

    void setDefaultListener(DefaultEventListener l);

    void addActionListener(ActionListener l);

    List<StreamInfo> getMembersByRole(MeetingUser role);

    SdpInfo getSdpInfo();

    ConfMember getLocalStream();

    void addRemoteSink(EventHandler event);

    void addFilter(ConfFilter l);

    void removeRemoteSink(EventHandler event);

    String getToken();

    void onCommand(MeetingCommand commandExtra);

    boolean isConnected();

    @Deprecated void setAutoReconnect(boolean ignored);

    String getUserId();

    boolean isScreenSharing();

    CallSession getVideoSettings();

    ConfMember findLocalStream(String key);

    void setVideoMuted(boolean isVideoMuted);

    <T extends BaseService2> T getFeature(Class<T> clazz);

    void setLifecycleListener(ResultCallback react);

    ConfMember getScreenStream();

    void destroy();

    void createConfWithCallback(CreateConfRequest req, ResultCallback16 react);

    AudioDevice2 getStreamOption();

    ConfMember getCurrentStream();

    SessionTracker getRecordInfo();

    void collectStats(Map<String, String> dimensions, Map<String, Double> metrics);

    void addObserver(Observer l);

    void setConfigModel(MoziConfInfoConfigModel moziConfInfoConfigModel);

    /**
     * Declared to return a single ConfMember for the predicate, while filterStreams returns a
     * list.
     */
    ConfMember findStreamBy(Filter2<ConfMember> predicate);

    @Nullable
    IAudioDeviceCtl getAudioDevice();

    List<ConfMember> filterStreams(Filter2<ConfMember> predicate);

    PublishService getSignalState();

    StatsReporter2 getMediaState();

    NetworkType getNetworkType();

    String getSessionId();

    /** The conference id (both sessions answer it). */
    String getConfId();

    void switchCamera();

    void removeMemberListener(MemberListener l);

    /** The member this client is in the conference (the sessions' callers ask it). */
    ConfMember getSelfParticipant();

    /**
     * One of two overloads; the other takes a checkInit flag, and setIsLargeConf sets the value
     * they are declared around.
     */
    boolean isLargeConf();

    boolean isCameraOpen();

    boolean isMicOpen();

    /** Calls into the created conference's room; the callback hears the join's result. */
    void makeCall(ResultCallback16 callback);

    /** The code the conference ended with (RealtimeMinutesBackend reads it when it ends). */
    int getEndCode();

    /** Mutes or unmutes the playout of the remote audio. */
    void muteAudioRender(boolean mute);

    ConfState getState();

    String getRoomId();

    void setRecordingEnabled(boolean enabled);

    StatsReporter2 getTransportInfo();

    void fetchConfInfo(ResultCallback16 callback);

    boolean isJoined();

    void setUserRole(RequestParams3 role);

    ConfInfoHolder getStreamInfo();

    ConfMember findRemoteStream(String key);

    void joinConf(MeetingCommand jType, ResultCallback16 react);

    ConfMember getScreenShareStream();

    void joinConfWithCallback(JoinConfRequest joinRequest, ResultCallback16 react);

    void leave();

    List<EventListener> getEventListeners();

    void addEventListener(EventListener l);

    /**
     * Unlike the other ResultCallback16 parameters, this callback is typed with the role-change
     * result model.
     */
    void changeUserRole(RequestParams3 role, ResultCallback16<MoziUserStatusChangeResultModel> react);

    void setSpeakerphone(boolean useSpeaker);

    ConfSource getAudioManager();

    VideoManager getVideoManager();

    boolean onKeyEvent(int keyCode, KeyEvent event);

    VideoCapturer getVideoCapturer();

    void leaveConf(ResultCallback16 react);

    void setRenderer(Renderer l);

    boolean isAudioReady();

    void removeDefaultListener(DefaultEventListener l);

    void removeCommandListener(ToggleHandler l);

    void accept(PresetConfig notifyMessage, ResultCallback16 react);

    List<StreamInfo> getMembersOfStream(ConfMember stream);

    String getConfName();

    void setConfInfo(MoziConfInfoModel moziConfInfoModel);

    void updateConfInfo(MoziConfInfoModel model, boolean fullUpdate);

    void removeRoomCallback(RoomListener l);

    void setVolume(int volume);

    void setStreamOptionValue(AudioDevice2 option);

    void setAudioEnabled(boolean enabled);

    @NonNull ConferenceService getConfigParams();

    TrackInfo getTrackInfo();

    void terminate();

    void removeLifecycleListener(ResultCallback react);

    void stopScreenShare();

    String getSessionTag();

    boolean isFrontCamera();

    RequestParams getConfOptions();

    NetworkInfo getNetworkInfo();

    void setLanguage(String language);

    void endConference(int code);

    void removeStateChangeListener(StateChangeListener l);

    void setMicEnabled(boolean enabled);

    ConferenceProperties getCameraInfo();

    MoziConfInfoConfigModel getConfigModel();

    void setLocalAudio(boolean enabled, MicStateMessage message);

    String getName();

    void setRemoteVideo(boolean enabled, ConfMember.ChangeReason changeReason, ResultCallback16 react);

    // Members MoziConfSession overrides under these names.
    MicState getConferenceState();

    void grantAudioRecordPermission();

    @Deprecated
    void requestAudioPermission(boolean request);

    void setIsLargeConf(boolean isLargeConf);

    boolean isLargeConf(boolean checkInit);

    int getCameraCount();

    String getLeaveMessage();

    LocalMediaController getMediaController();

    void setMediaReady(boolean ready);

    void queryParticipant(String pid);

    String getMediaRoomInfo();

    void updateVideoTrack(boolean isOpen);

    CreateResult getCreateResult();

    void joinInternal(ResultCallback16 callback);

    void setSceneCode(String sceneCode);

    void rejoinMcs();

    void setPendingCameraState(PendingCameraState state);

    void applyPendingCameraState();

    String getAppId();

    /**
     * Eight states in declaration order; ordinal() and compareTo follow that order, so reordering
     * the constants changes any ordinal-based comparison.
     */
    enum ConfState {
        Init,
        Creating,
        CreateFailed,
        Incoming,
        Joining,
        Calling,
        Running,
        Ended;

        /**
         * Builds a new array on each call, listing the constants in declaration order as values()
         * does, so a caller may change its copy without affecting others. A constant added to the
         * enum has to be added here as well, or it will be missing from the result.
         */
        public static ConfState[] allValues() {
            return new ConfState[] {
                    Init,
                    Creating,
                    CreateFailed,
                    Incoming,
                    Joining,
                    Calling,
                    Running,
                    Ended
            };
        }
    }

    /**
     * Four constants; getJoinType returns one of them.
     */
    enum StartType {
        Unknown,
        Call,
        Join,
        Incoming;

        /**
         * Same rule as ConfState.allValues: a fresh array in declaration order that has to be kept
         * in step with the constants.
         */
        public static StartType[] allValues() {
            return new StartType[] {
                    Unknown,
                    Call,
                    Join,
                    Incoming
            };
        }
    }

    /**
     * Gets both the previous and the new state, so a listener can react to one particular
     * transition without keeping its own copy of the state.
     */
    interface StateChangeListener {
        void onStateChanged(ConfState oldValue, ConfState newValue);
    }

    /** Told when the conference's media flag (bit 0: everyone muted) changes. */
    interface MediaFlagListener {
        void onMediaFlagChanged(int oldFlag, int newFlag);
    }

    /**
     * Gets the client itself, so a filter can decide from any of its getters; setConfFilter and
     * addFilter both take this type.
     */
    interface ConfFilter {
        boolean accept(ConferenceClient client);
    }

    interface ActionListener {
        void onStart();

        void onStop();
    }

    interface MemberListener {
        void onStreamAdded(ConfMember member);

        void onStreamRemoved(ConfMember member);

        void onStreamUpdated(ConfMember.StateChangeEvent event);
    }

    /**
     * Batch form of MemberListener: each callback gets a list, declared non-null, instead of a
     * single member.
     */
    interface RoomListener {
        void onStreamsAdded(@NonNull List<ConfMember> newList);

        void onStreamsRemoved(@NonNull List<ConfMember> lostStreams);

        /**
         * Updated streams arrive as StateChangeEvent values, not as ConfMember like the other two
         * callbacks.
         */
        void onStreamsUpdated(@NonNull List<ConfMember.StateChangeEvent> updated);
    }

    interface Observer {
        void onEvent(LogRecord logRecord);

        void onConnected();
    }

    /**
     * setLifecycleListener and removeLifecycleListener take this type.
     */
    interface ResultCallback {
        void onSizeChanged(int w, int h);

        void onStreamReady(AudioDevice2 device, ConfMember.ChangeReason reason);
    }

    interface EventListener {

        void onStreamChanged(ConfInfoHolder.ConfLockState type, ConfInfoHolder.ConfLockState data);

        void onMessage(String from, String args);
    }

    /**
     * Implements EventListener with empty bodies, so a subclass overrides only the callbacks it
     * needs. It adds onMuteChanged and onTrackChanged, which EventListener does not declare, so
     * code holding only an EventListener reference cannot call them.
     */
    class DefaultEventListener implements EventListener {

        @Override
        public void onStreamChanged(ConfInfoHolder.ConfLockState type,  ConfInfoHolder.ConfLockState data) {

        }

        @Override
        public void onMessage(String from, String args) {

        }

        public void onMuteChanged(boolean flag, boolean fromRemote) {
        }

        public void onTrackChanged(MeetingLockType type, ControlSetting newTrack, ControlSetting oldTrack) {
        }
    }
}
