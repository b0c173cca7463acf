package unnamed;

import owt.conference.SubscribeOptions;

import owt.base.RemoteStream;
import java.util.List;

import org.webrtc.mozi.DsSession;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import org.webrtc.mozi.WindowRotationContextHelper;

import owt.base.ActionCallback;
import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.base.VideoCapturer;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.base.api.IFileRotatingLogSink;
import owt.base.api.ILocalStream;
import owt.base.api.IStream;
import owt.base.cache.IOwtCachePoolCtl;
import owt.base.statistics.ChannelEventInterceptor;
import owt.base.utils.SdkStatsList;

/**
 * 客户端会话实例
 */
public interface OwtSessionClient {
    /**
     * Connection phases, from disconnected through connecting to connected.
     */
    enum ConnectionState{
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }
    /**
     * Session-wide callbacks. They are registered with addSessionListener and removed with
     * removeSessionListener.
     */
    interface McsListener {
        void onRemoteStreamRemoved(RemoteStream iRemoteStream);

        void onStreamAdded(RemoteStream remoteStream);

        void onCode(McsCode code);
        void onReconnected();
        /**
         * Carries the raw payload together with the sender id and a code/message pair.
         */
        void onDataReceived(byte[] data, String from, int code, String message);


        /**
         * Like onCode, but also lists the ids the code applies to.
         */
        void onCodeWithIds(McsCode code, List<String> ids);

        /**
         * @param from    消息来源
         * @param to      消息目标
         * @param message 消息内容
         */
        void onMessageReceived(String from, String to, String message);

        void onRecipientsUpdated(String id, String[] recipients);

        void onMcsEvent(McsEvent mcsEvent);

        /**
         * Signals a missed signaling heartbeat; onSignalHeartbeatAlive reports that heartbeats
         * have resumed.
         */
        void onSignalHeartbeatTimeout();

        void onSignalHeartbeatAlive();

        /** A participant joined the room; a remote stream of the room was added. */
        default void onParticipantJoined(Participant participant) {
        }

        default void onRemoteStreamAdded(RemoteStreamInfo stream) {
        }
    }

    interface MessageHandler {
        void handle(RemoteStreamInfo info);
    }
    interface StatsListener {
        void onStatsReceived(SdkStatsList list);
    }
    /**
     * 获取音频设备操作类
     */
    IAudioDeviceCtl getAudioDeviceControl();

    /**
     * 获取音频处理控制类
     */
    IAudioProcessCtl getAudioProcessControl();


    /**
     * 切换是否输出调试日志
     * @param enable
     * @param level
     */
    void setLogging(boolean enable,
                    String level);

    /**
     *
     * @return SDK上下文
     */
    OWTContext getContext();

    /**
     * 加入会议
     * @param token
     * @param sessionListener
     * @param returnRemoteStreams
     */
    void join(String token,
                  StreamAttachListener sessionListener,
                  boolean returnRemoteStreams);

    /**
     * 获取当前会议Id
     */
    String getRoomId();

    /**
     * 获取当前参会Id
     */
    String getUserId();

    /**
     * 解析用户标识
     * @param userId
     */
    String resolveUserId(String userId);

    /**
     * 获取缓存池操作实例
     */
    IOwtCachePoolCtl getCachePool();

    /**
     * 获取当前会话配置
     */
    OwtSessionConfig getConfig();

    /**
     * 静音房间内指定参会ID音频流
     * @param userIds
     */
    void mute(List<String> userIds);

    /**
     * 获取远端流列表
     * @param visitor
     */
    void visitStreams(Visitor2<RemoteStream> visitor);

    /**
     * Visits the room's participants in join order until the visitor returns true (the
     * Mozi client's sync of the participants already present at join).
     */
    void visitParticipants(Visitor2<Participant> visitor);

    /**
     * Acts on the given remote stream for the given user id; the outcome arrives asynchronously
     * through the callback.
     */
    void sendRequest(String userId,
                     RemoteStream remoteStream,
                     MediaParams mediaOptions,
                     ActionCallback<PublishResult> socketListener);


    /**
     * 设置当前有绘制窗口的上下文
     * @param windowContext
     */
    void setWindowContext(WindowRotationContextHelper.WindowContext windowContext);


    /**
     * 获取会话ID
     */
    String getSessionId();

    /**
     * 获取token
     */
    @Deprecated
    String getToken();

    /**
     * 向参会发送文本消息
     * @param message
     */
    void setClientProperty(String key,
                     String value);


    /**
     * 直连发送数据
     * @param data
     * @param type
     * @param callback
     */
    void publishData(String data,
                     String type,
                     ActionCallback callback);

    /**
     * 获取本地流
     */
    ILocalStream getLocalStream();

    /**
     * 移除参会指定远端流列表
     * @param streamIds
     */
    void removeRemoteStreams(List<String> streamIds);

    /**
     * 是否处于SDK工作态
     */
    boolean isActive();

    /**
     * 是否处于重连状态
     */
    boolean isReconnecting();

    /**
     * Reported separately from isActive and isReconnecting.
     */
    boolean isAvailable();

    /**
     * 创建本地流
     * @param videoCapturer
     * @param constraints
     */
    ILocalStream createLocalStream(VideoCapturer videoCapturer,
                                   MediaConstraints.AudioTrackConstraints constraints);

    /**
     * 创建日志管理类对象
     * @param logFilePath
     * @param maxLogFileSizeBytes
     * @param minSeverity
     */
    IFileRotatingLogSink createLogSink(String logFilePath,
                                       int maxLogFileSizeBytes,
                                       Logging.Severity minSeverity);

    /**
     * 订阅流
     * @param streamIds
     */
    void subscribe(List<String> streamIds);

    /**
     * Subscribes to the listed streams like subscribe, but with explicit options.
     */
    void subscribeWithOptions(List<String> streamIds,
                              AckState options);

    /**
     * 播放提示音
     * @param id
     */
    int playTone(int id);

    /**
     * The outcome arrives through the callback; the Void type means no value is returned on
     * success.
     */
    void removeStream(String streamId,
                      ActionCallback<Void> callback);


    /**
     * 改变音视频流参数
     * @param streamId
     * @param socketListener
     * @param remoteStream
     * @param rendererConfig
     * @param callback
     */
    void setStreamParams(String streamId,
                         StreamAttachListener socketListener,
                         IStream remoteStream,
                         RendererConfig rendererConfig,
                         ActionCallback<Boolean> callback);


    /**
     * 设置订阅参数
     * @param remoteStream
     * @param options
     * @param callback
     */
    void subscribe(RemoteStream remoteStream,
                          SubscribeOptions options,
                          ActionCallback<PublishResult> callback);

    /**
     * 关闭音视频流推
     * @param streamId
     * @param enable
     */
    @Deprecated
    void setTrackEnabled(String streamId, boolean enable);

    /**
     * 设置音量
     * @param streamId
     * @param volume
     */
    void setVolume(String streamId, float volume);

    /**
     * 设置是否静音
     * @param streamId
     * @param isMuted
     */
    void setMuted(String streamId, boolean isMuted);

    /**
     * 切换是否接收视频
     * @param streamId
     * @param videoEnabled
     */
    void setVideoEnabled(String streamId, boolean videoEnabled);


    /**
     * 发布流
     * @param localStream
     * @param trackConfig
     * @param callback
     */
    void publishStream(ILocalStream localStream,
                       TrackConfig trackConfig,
                       ActionCallback<ConnectionOperation> callback);


    /**
     *
     * @param publicationId
     * @param iRemoteStream
     * @param isEnable
     */
    void setTrackState(String publicationId, RemoteStream iRemoteStream, boolean isEnable);

    /**
     * 遍历远端流
     * @param visitor
     */
    void visitRemoteStreams(final Visitor2<RemoteStream> visitor);

    /**
     * sdk thread looper
     * @param runnable
     */
    void runOnSdkThread(final Runnable runnable);

    /**
     * 添加远端流
     * @param remoteStream
     */
    void addRemoteStream(RemoteStream remoteStream);

    /**
     * Sets a single message handler, which receives remote stream info.
     */
    void setRoomListener(MessageHandler messageListener);

    /**
     * Sets a single stats listener; formatStats and updateStatsInterval also deal with statistics.
     */
    void setStatsListener(StatsListener statsListener);

    /**
     * 添加音视频流
     * @param localStream
     */
    void addLocalStream(ILocalStream localStream);

    /**
     * 添加通道事件拦截器
     * @param interceptor
     */
    void addInterceptor(ChannelEventInterceptor interceptor);


    /**
     * Unlike the single-listener setters, session listeners are added and removed individually.
     */
    void addSessionListener(McsListener sessionListener);


    /**
     * Takes the current time as a parameter, so the caller supplies the timestamp used when
     * formatting.
     */
    String formatStats(long now);
        /**
         * Takes the interval as a long; the unit is not stated in this interface.
         */
        void updateStatsInterval(long statsInterval);
        /**
         * 离开会话
         */
        void release();

    /**
     * 获取上层依赖版本
     */
    String getVersion();


    /**
     * 关闭会话
     */
    void close();

    /**
     * 创建并连接DataSession
     * @param callback 监听从DataSession发送过来的数据
     * @param actionCallback 接收DataSession连接结果
     */
    void connectDataSession(DsSession.Listener callback, ActionCallback<DsSession> actionCallback);

    /**
     * Deprecated; the callbacks in McsListener are registered with addSessionListener.
     */
    @Deprecated
    void setLegacyListener(PeerStreamListener listener);

    /**
     * Declared separately from leave and close.
     */
    void reset();

    /**
     * Counterpart of addSessionListener.
     */
    void removeSessionListener(McsListener sessionListener);

    // ---- what ConferenceClient3 implements and its users call beyond the above ----
    /** Joins the room of the token with the session config; the callback hears the room. */
    void joinRoom(String token, String config, ActionCallback<ConferenceSession> callback);

    boolean isPeerClient();

    void markReady();

    void fireMcsEvent(McsEvent mcsEvent);

    void updateCameraStatus(String uid, boolean cameraOpen);

    ILocalStream createCompositeLocalStream();

    void updatePipMessage(boolean on, String name);

    void cleanupRemoteStreamAsync(RemoteStreamInfo stream);

    /** Ends a subscription of the stream (MoziSubscriber.unsubscribeStream); release drops it from the cache too. */
    void unsubscribe(String cause, RemoteStreamInfo stream, boolean release);
}
