/*
 * Holds the live state of one conference participant: identity data in a MeetingUser, attend,
 * subscribe and publish states, mic, camera and video flags, role bit flags, multi-client info and
 * per-stream permissions. Change-tracking setters compare the old and new value, store the new one
 * and call notifyChange. notifyChange builds a StateChangeEvent and hands it through notifyState,
 * first to the owning ConfSessionMembers and then to every registered StateChangeListener. The
 * first state listener added to a non-local member subscribes it with the session's
 * MemberStateService, and removing the last one unsubscribes it, with hasStateSubscribe recording
 * which of the two happened last. Property changes from callbackHub are forwarded to the owner,
 * and a "detected_lang" key also updates speakingLang.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;
import com.alibaba.doraemon.Doraemon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;

/**
 * Equality and hashing rest only on getIdentity, so two instances built for the same uid, member
 * group and local flag are equal even when all their other state differs.
 */
public class ConfMember implements Serializable {
    private static final long serialVersionUID = -292550034100214391L;
    public static final String LOG_TAG = "ConfMember";

    public static final String MIC_GRANTED_KEY = "mic_granted";
    public static final String STICKY_TIME_KEY = "sticky_time";
    /**
     * This key and the operator-uid key below name the entries of the extra map that setRoleFlags
     * attaches to a Role event.
     */
    public static final String CHANGE_SCENE_KEY = "change_scene";
    public static final String OPERATOR_UID_KEY = "operator_uid";
    public static final String PERSONALITY_STATUS_KEY = "personality_status";

    /**
     * Video状态位
     */
    public static final int CAMERA_FLAG = 1;
    /**
     * The second bit of videoFlags. Together with CAMERA_FLAG it gives the values 0 to 3 that
     * setVideoEnabled writes and isVideoEnabled reads.
     */
    public static final int SCREEN_CAST_FLAG = 2;

    /**
     * Pairs a publish type with the set of video stream ids being published. setPublishState uses
     * its equals to skip updates that change nothing.
     */
    public static class PublishState {
        public PublishType publishType;
        public HashSet<String> videoStreams;

        public PublishState(PublishType publishType, HashSet<String> videoStreams) {
            this.publishType = publishType;
            this.videoStreams = videoStreams;
        }

        /**
         * A null set and an empty set count as the same. For example, (CameraPublish, null) equals
         * (CameraPublish, {}), but (CameraPublish, {"a"}) does not equal (CameraPublish, null).
         * When both sets have elements, HashSet equality decides, so order never matters.
         */
        @Override
        public boolean equals(@CanBeNull Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || !(obj instanceof PublishState)) {
                return false;
            }

            PublishState other = (PublishState) obj;

            if (this.publishType != other.publishType) {
                return false;
            }

            // Covers null versus empty in either direction, so the final set comparison never sees
            // a null set.
            if (CollectionUtils2.isEmpty(this.videoStreams) && CollectionUtils2.isEmpty(other.videoStreams)){
                return true;
            }

            if (!CollectionUtils2.isEmpty(this.videoStreams) && CollectionUtils2.isEmpty(other.videoStreams)) {
                return false;
            }

            if (CollectionUtils2.isEmpty(this.videoStreams) && !CollectionUtils2.isEmpty(other.videoStreams)) {
                return false;
            }

            // Reached only when both sets are non-empty, so dereferencing this.videoStreams here
            // cannot hit null.
            return this.videoStreams.equals(other.videoStreams);
        }

        @Override
        public @NonNull String toString() {
            return "state = " + publishType + ", videoStreams = " + videoStreams;
        }
    }

    /**
     * Shared logging helper. Every message goes out under LOG_TAG.
     */
    public static void logInfo(String msg) {
        AppLogger.info(LOG_TAG, msg);
    }

    /**
     * An immutable pair of booleans fixed at construction.
     */
    public static class Flags {
        public final boolean first;
        public final boolean second;

        public Flags(boolean b1, boolean b2) {
            first = b1;
            second = b2;
        }
    }

    public enum PublishType {
        NotPublish, AudioPublished, CameraPublish, ScreenPublished;

        /**
         * Returns a fresh array on each call, in declaration order, so a caller that changes the
         * array does not affect the enum or other callers.
         */
        public static PublishType[] getValues() {
            return new PublishType[] {NotPublish, AudioPublished, CameraPublish, ScreenPublished};
        }
    }

    public enum AttendState {
        /**
         * 初始状态
         */
        Default(1),
        /**
         * 邀请中
         */
        Inviting(2),
        /**
         * 参会或已接通
         */
        Active(3),
        /**
         * 失败
         */
        InviteFailed(4),
        /**
         * 被踢
         */
        Kicked(5),
        /**
         * 离开会议
         */
        Leaved(6);

        /**
         * The numeric code equals the constant's position plus one. fromCode depends on this to
         * map codes by index.
         */
        public int code;

        AttendState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static AttendState[] getValues() {
            return new AttendState[]{Default, Inviting, Active, InviteFailed, Kicked, Leaved};
        }

        /**
         * Maps a code to values()[code - 1]. For example, 3 gives Active and 6 gives Leaved, while
         * 0, any negative value or 7 falls back to Default. A new constant must keep codes running
         * 1, 2, 3 and so on in declaration order, or this mapping returns the wrong state.
         */
        public static AttendState fromCode(int code) {
            if (code > 0 && code <= values().length) {
                return values()[code - 1];
            }
            return Default;
        }
    }

    /**
     * 订阅状态
     */
    public enum SubscribeState {
        /**
         * Set through setSubscribeState. isPublishing treats a remote member in SubscribeFailed as
         * not publishing.
         */
        NotSubscribe,
        Subscribed,
        SubscribeFailed;

        public static SubscribeState[] getValues() {
            return new SubscribeState[]{NotSubscribe, Subscribed, SubscribeFailed};
        }
    }

    /**
     * Event类型
     */
    public enum MemberEvent {
        /**
         * 参会人员状态改变
         */
        Attend,
        /**
         * 参会人员子状态改变
         */
        AttendSubStatus,
        /**
         * 参会人员订阅状态改变
         */
        Subscribe,
        /**
         * 参会人员发布状态改变
         */
        Publish,
        /**
         * 参会人员说话状态改变
         */
        Speaking,
        /**
         * 参会人员摄像头状态改变
         */
        Camera,
        /**
         * 音频输入状态
         */
        AudioInputState,
        /**
         * 参会人员麦克风状态改变
         */
        Mic,
        /**
         * 参会人员视频状态改变
         */
        Video,
        /**
         * SessionId
         */
        SessionId,
        /**
         * 角色状态改变
         */
        Role,
        /**
         * Fired by setRecording when the recording flag flips.
         */
        Recording,
        /**
         * 常驻显示
         */
        Sticky,
        /**
         * 弱网信息
         */
        NetworkQuality,
        /**
         * RangList
         */
        RangPlatformList,
        /**
         * Nick
         */
        Nickname,
        /**
         * 观众、群主可选是否全员可见
         */
        AllWatch,
        /**
         * Fired by setChatState when handState changes. The hand state travels under this event
         * rather than one of its own.
         */
        ChatState,

        /**
         * 头像ID
         */
        AvatarMediaId,

        /**
         * 原始昵称
         */
        OriginalNick,

        /**
         * 协议
         */
        Protocol,

        /**
         * 设备类型
         */
        DeviceType,

        /**
         * 分享状态
         */
        SelfSharing,

        DisconnectAudio,

        /**
         * visible
         */
        Visibility,

        /**
         * Fired by setMultiClientInfo. Its extra map is built from the previous MultiDeviceState,
         * so listeners can compare it with the current one.
         */
        MultiClientInfo,
        /**
         * Fired by setMultiClientStreamIds after the stored id list has been replaced.
         */
        MultiClientStreams,

        /**
         * Fired by setSpeakingLang, including when callbackHub reports a "detected_lang" property.
         */
        SpeakingLang;

        /**
         * Lists all 28 constants in declaration order, in a new array on each call.
         */
        public static MemberEvent[] getValues() {
            return new MemberEvent[]{Attend, AttendSubStatus, Subscribe, Publish, Speaking, Camera, AudioInputState, Mic, Video,
                    SessionId, Role, Recording, Sticky, NetworkQuality, RangPlatformList, Nickname, AllWatch, ChatState,
                    AvatarMediaId, OriginalNick, Protocol, DeviceType, SelfSharing, DisconnectAudio, Visibility,
                    MultiClientInfo, MultiClientStreams, SpeakingLang};
        }
    }

    public enum HandState {
        STATE_NONE("0"),
        STATE_HAND_UP("1"),
        STATE_LEAVE("2");

        public final String value;

        HandState(String value) {
            this.value = value;
        }

        /**
         * Matches on the string value. For example, "1" gives STATE_HAND_UP. Null, the empty
         * string and any unknown text such as "3" all give STATE_NONE.
         */
        public static HandState fromValue(String value) {
            if (!TextUtils.isEmpty(value)) {
                for (HandState state : values()) {
                    if (TextUtils.equals(state.value, value)) {
                        return state;
                    }
                }
            }
            return STATE_NONE;
        }

        public static HandState[] getValues() {
            return new HandState[]{STATE_NONE, STATE_HAND_UP, STATE_LEAVE};
        }
    }

    /**
     * 客户端信息
     */
    public enum ClientType {
        /**
         * Each constant carries its platform text in value. isSipUser compares clientType against
         * Sip. This nested enum is a separate type from unnamed.ClientType, which clientScope
         * uses.
         */
        Android("Android"), IOS("iOS"), IPad("iPad"), Mac("Mac"),
        Win("Win"), AndroidRooms("Android_Rooms"), WinRooms("Win_Rooms"),
        Web("DingWeb"), Embedded("Embedded"), Sip("SIP"), VisionOS("visionOS"), HarmonyOS("HarmonyOS"), Unknown("Unknown");

        public final String value;

        ClientType(String value) {
            this.value = value;
        }

        public static ClientType[] getValues() {
            return new ClientType[]{Android, IOS, IPad, Mac, Win, AndroidRooms, WinRooms, Web, Embedded, Sip, VisionOS, HarmonyOS, Unknown};
        }
    }


    /**
     * Copied unchanged into StateChangeEvent.reason. Overloads that take no reason use Unknown.
     */
    public enum ChangeReason {
        Unknown,
        Self,
        Self_Hardware,
        Other,
        Rule,
        PstnMode,
        LocalOnly,
        Mic_MuteAll,
        Mic_BizConfig,
        Mic_Host,
        Mic_JoinAuto,
        Mic_OpenLimit,
        Mic_OpenLimit_ForReason,
        Mic_Apply,
        Mic_Permission,
        Mic_MultiClient,
        Camera_Host,
        Camera_MultiClient,
        CallMe_Cancel,
        CallMe_HangUp,
        CallMe_Pstn_Mic,
        ScreenStatus,
        Forbidden,
        Snapshot_Reset;

        /**
         * Returns every constant in declaration order as a new array.
         */
        public static ChangeReason[] getValues() {
            return new ChangeReason[]{Unknown, Self, Self_Hardware, Other, Rule, PstnMode, LocalOnly, Mic_MuteAll, Mic_BizConfig, Mic_Host,
                    Mic_JoinAuto, Mic_OpenLimit, Mic_OpenLimit_ForReason, Mic_Apply, Mic_Permission, Mic_MultiClient,
                    Camera_Host, Camera_MultiClient, CallMe_Cancel, CallMe_HangUp, CallMe_Pstn_Mic, ScreenStatus, Forbidden,
                    Snapshot_Reset};
        }
    }

    /**
     * Built by notifyChange and by the five-argument setAttendState. extra may be null, except for
     * attend events, which always carry the previous sub-code. As an inner class, each instance
     * also keeps a hidden reference to the member that created it.
     */
    public class StateChangeEvent {
        public ConfMember owner;
        public ChangeReason reason;
        public MemberEvent event;
        public Map<String, String> extra;

        public ChangeReason getReason() {
            return reason;
        }

        public Map<String, String> getExtra() {
            return extra;
        }

        public ConfMember getOwner() {
            return owner;
        }

        public MemberEvent getEvent() {
            return event;
        }
    }

    /**
     * 参会人员音视频权限变化回调
     */
    public interface PermissionListener {
        /**
         * type is the key in streamInfos. oldPermission is null when that key had no entry before.
         */
        void onPermissionChanged(String type, StreamPermissionInfo oldPermission, StreamPermissionInfo newPermission);
    }

    /**
     * 参会人员状态事件回调
     */
    public interface StateChangeListener {
        /**
         * Called on the main thread, in registration order, after the owner has already seen the
         * same event.
         */
        void onStateChanged(StateChangeEvent event);
    }

    /**
     * Bit set read by hasAudioFlag (1), hasVideoFlag (2) and hasSharingFlag (8). setRoleFlags
     * fires a Role event when it changes.
     */
    public int roleFlags;
    public long stickyTime;
    public long mediaTime;
    public String joinId;
    public boolean speaking;
    public boolean selfSharing;
    public boolean audioSharing;
    public boolean recording;
    public int subCode;
    public String attendReason;
    public int attendCode;
    public String attendMessage;
    public List<String> rangPlatformList;
    public boolean allWatch;
    /**
     * Receives every state event and property change before any listener does. While it is null,
     * only listeners hear about changes and no member-state subscription can be made.
     */
    public ConfSessionMembers owner;
    /**
     * True while this member holds a MemberStateService subscription, so repeated listener adds
     * and removes subscribe and unsubscribe only once each.
     */
    public boolean hasStateSubscribe;
    public boolean muted;
    public MultiDeviceState multiClientInfo;
    public Map<String, String> extraInfo;
    public String speakingLang;
    /**
     * Starts open, so a new member counts as camera-enabled until told otherwise, unless it is a
     * PSTN user.
     */
    public boolean cameraOpen = true;
    public boolean micOpen = true;
    public PstnSource audioInputState = PstnSource.App;
    public boolean visible = true;
    public int priority = 0;
    public ClientType clientType = ClientType.Unknown;
    public int sessionCode = 0;
    public int roleCode = 0;
    public AttendState attendState = AttendState.Default;
    public SubscribeState subscribeState = SubscribeState.NotSubscribe;
    @NonNull
    public PublishState publishState = new PublishState(PublishType.NotPublish, null);
    @CanBeNull
    public String publishMessage = null;
    public ConnectionQuality networkQuality = ConnectionQuality.Unknown;
    /**
     * Both the camera and the screen-cast bits are set at first, so a new member reports both
     * video kinds as enabled.
     */
    public int videoFlags = 0x03;
    /**
     * Keyed by stream type. updateStreamInfos merges into it entry by entry and never removes
     * keys.
     */
    public Map<String, StreamPermissionInfo> streamInfos = new HashMap<>();
    /**
     * Copy-on-write, so notifyState iterates a snapshot, and a listener may add or remove
     * listeners from inside its callback.
     */
    public final List<StateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * updateStreamInfos walks this list with a plain iterator, so listeners must not add or remove
     * permission listeners from inside onPermissionChanged.
     */
    public final List<PermissionListener> permissionListeners = new LinkedList<>();
    public StatsReporter2 statsReporter = new StatsReporter2();
    /**
     * The constructor registers callbackListener here, so every property change on this hub
     * reaches the owner.
     */
    public ConferenceProperties callbackHub = new ConferenceProperties();
    public unnamed.ClientType clientScope = unnamed.ClientType.App;
    public HandState handState = HandState.STATE_NONE;
    public List<ThirdPartyAppUser> mediaStreams = new ArrayList<>();
    /**
     * Rebuilt in place by updatePids whenever the session id or the multi-client info changes.
     * getPids hands out this same list.
     */
    public final List<String> pids = new ArrayList<>();
    public final List<String> multiClientStreamIds = new ArrayList<>();

    /**
     * 将属性变化转发给 owner，并同步识别出的说话语言
     */
    public ConferenceProperties.PropertyListener callbackListener = new ConferenceProperties.PropertyListener() {
        @Override
        public void onPropertyChanged(String key, String oldValue, String newValue) {
            ConfMember member = ConfMember.this;
            ConfSessionMembers owner = member.owner;
            if (owner != null) {
                owner.onMemberPropertyChanged(member, key, oldValue, newValue);
            }

            if ("detected_lang".equals(key)) {
                ConfMember.this.setSpeakingLang(newValue);
            }
        }
    };

    /**
     * Never null after construction, because the constructor falls back to a new MeetingUser built
     * from the identity.
     */
    public final MeetingUser memberInfo;

    /**
     * 标识是否是本地用户
     */
    public final boolean isSelf;
    /**
     * 标识是否是辅助本地用户
     */
    public final boolean isSecondary;
    /**
     * Read once at construction from the client's switches. It decides whether setSelfSharing
     * fires a SelfSharing event.
     */
    public final boolean notifySelfSharing;

    /**
     * Field initializers run before this body, so callbackHub and callbackListener already exist
     * when the listener is registered. A null memberInfo is replaced by new MeetingUser(identity),
     * which is why the getters dereference memberInfo without a check.
     */
    public ConfMember(ConferenceClient client, String identity, MeetingUser memberInfo, boolean isSelf, boolean isSecondary) {
        if (memberInfo != null) {
            this.memberInfo = memberInfo;
        } else {
            this.memberInfo = new MeetingUser(identity);
        }
        this.isSelf = isSelf;
        this.isSecondary = isSecondary;
        this.notifySelfSharing = ConfSwitches.isSelfSharingNotifyEnabled(client);
        callbackHub.addListener(callbackListener);
    }

    public List<String> getRangPlatformList() {
        return rangPlatformList;
    }

    /**
     * Fires only on a real change. A null reason falls back to notifyChange(event), which sends
     * ChangeReason.Unknown, so both branches send the same event and differ only in the reason.
     */
    public void setAudioInputState(PstnSource audioInputState, @CanBeNull ChangeReason reason) {
        if (this.audioInputState != audioInputState) {
            this.audioInputState = audioInputState;
            if (reason != null) {
                notifyChange(MemberEvent.AudioInputState, reason, null);
                return;
            }
            notifyChange(MemberEvent.AudioInputState);
        }
    }

    @NonNull
    public ConferenceProperties getCallbackHub() {
        return callbackHub;
    }

    /**
     * Fires AvatarMediaId only when the id actually changes. TextUtils.equals treats two nulls as
     * equal, so setting null over null is silent.
     */
    public void setAvatarMediaId(String avatarMediaId) {
        MeetingUser memberInfo = this.memberInfo;
        if (memberInfo != null && !TextUtils.equals(memberInfo.avatarMediaId, avatarMediaId)) {
            this.memberInfo.avatarMediaId = avatarMediaId;
            notifyChange(MemberEvent.AvatarMediaId);
        }
    }

    public int getRoleFlags() {
        return roleFlags;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public int getRoleCode() {
        return roleCode;
    }

    /**
     * Shorthand that reports the change with ChangeReason.Unknown.
     */
    public void setCameraOpen(boolean open) {
        setCameraOpen(open, ChangeReason.Unknown);
    }

    public int getSessionCode() {
        return sessionCode;
    }

    /**
     * PSTN users are skipped entirely, so cameraOpen keeps its old value and no Camera event
     * fires. isCameraEnabled still reports false for them through its own PSTN check.
     */
    public void setCameraOpen(boolean cameraOpen, ChangeReason reason) {
        if (isConfPstnUser()) {
            AppLogger.info(LOG_TAG, "setCameraOpen, isConfPstnUser, return");
            return;
        }
        if (this.cameraOpen != cameraOpen) {
            this.cameraOpen = cameraOpen;
            notifyChange(MemberEvent.Camera, reason, null);
        }
    }

    public String getSessionId() {
        return memberInfo.sessionId;
    }

    /**
     * The event is ChatState, and it fires only when the hand state differs.
     */
    public void setChatState(HandState state) {
        if (this.handState != state) {
            this.handState = state;
            notifyChange(MemberEvent.ChatState);
        }
    }

    public unnamed.ClientType getClientScope() {
        return clientScope;
    }

    public void setOwner(ConfSessionMembers owner) {
        this.owner = owner;
    }

    public String getSpeakingLang() {
        return speakingLang;
    }

    /**
     * Changes the member group in place with no event. The group is part of getIdentity, so
     * changing it also changes equals and hashCode. Do not call this while the member is a key in
     * a hash-based collection.
     */
    public void setMemberGroup(String memberGroup) {
        memberInfo.memberGroup = memberGroup;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * Fires DeviceType only on a change. Two nulls count as equal.
     */
    public void setDeviceType(String deviceType) {
        MeetingUser memberInfo = this.memberInfo;
        if (memberInfo != null && !TextUtils.equals(deviceType, memberInfo.deviceType)) {
            this.memberInfo.deviceType = deviceType;
            notifyChange(MemberEvent.DeviceType);
        }
    }

    public String getAttendReason() {
        return attendReason;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public SubscribeState getSubscribeState() {
        return subscribeState;
    }

    public void setStickyTime(long stickyTime) {
        this.stickyTime = stickyTime;
    }

    public List<ThirdPartyAppUser> getMediaStreams() {
        return mediaStreams;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getUid() {
        return memberInfo.uid;
    }

    public void setMediaTime(long mediaTime) {
        this.mediaTime = mediaTime;
    }

    public Map<String, StreamPermissionInfo> getStreamInfos() {
        return streamInfos;
    }

    public void setMicOpen(boolean open) {
        setMicOpen(open, ChangeReason.Unknown);
    }

    /**
     * 是否具备某种能力
     */
    public boolean hasCapability(String type) {
        if (!isMultiClient()) {
            return false;
        }
        return multiClientInfo.containsPid(type);
    }

    /**
     * The Mic event fires only on a change. Turning the mic off clears speaking even when the mic
     * was already closed, but setSpeaking fires only if speaking was true. When the mic closes
     * while the member is speaking, listeners therefore see Mic first and Speaking second.
     */
    public void setMicOpen(boolean micOpen, ChangeReason reason) {
        if (this.micOpen != micOpen) {
            this.micOpen = micOpen;
            logInfo("setMicOpen, uid:" + memberInfo.uid + ";micOpen:" + micOpen);
            notifyChange(MemberEvent.Mic, reason, null);
        }
        if (!micOpen) {
            setSpeaking(false);
        }
    }

    /**
     * The self member counts as publishing whenever its camera is enabled. A remote member must
     * also be Active and not SubscribeFailed. For example, CameraPublish with the camera open,
     * Active and Subscribed gives true, ScreenPublished with the camera closed still gives true,
     * and any SubscribeFailed state gives false.
     */
    public boolean isPublishing() {
        if (isSelf()) {
            return isCameraEnabled();
        }
        boolean published = (getPublishType() == PublishType.CameraPublish && isCameraEnabled()) ||
                (getPublishType() == PublishType.ScreenPublished);
        return getAttendState() == AttendState.Active && published && getSubscribeState() != SubscribeState.SubscribeFailed;
    }

    /**
     * MultiDeviceState.areEqual decides whether anything changed. The previous info is turned into
     * the event's extra map before updatePids runs, and updatePids runs before the notification,
     * so listeners already see the new pids. Secondary members skip the log line.
     */
    public void setMultiClientInfo(MultiDeviceState info) {
        if (!MultiDeviceState.areEqual(multiClientInfo, info)) {
            MultiDeviceState previous = multiClientInfo;
            multiClientInfo = info;
            if (!isSecondary()) {
                logInfo("setMultiClientInfo " + info + " identify=" + getIdentity());
            }
            Map<String, String> extra = MemberEventExtras.fromMultiClientInfo(previous);
            updatePids();
            notifyChange(MemberEvent.MultiClientInfo, ChangeReason.Unknown, extra);
        }
    }

    public boolean isAllWatch() {
        return allWatch;
    }

    /**
     * List.equals compares element by element in order, so the same ids in a different order count
     * as a change. clear and addAll keep the same final list instance, so references to it see the
     * new ids.
     */
    @Deprecated
    public void setMultiClientStreamIds(List<String> streamIds) {
        if (multiClientStreamIds.equals(streamIds)) {
            return;
        }
        logInfo("setMultiClientStreams streamIds=" + streamIds + " identify=" + getIdentity());
        multiClientStreamIds.clear();
        multiClientStreamIds.addAll(streamIds);
        notifyChange(MemberEvent.MultiClientStreams);
    }

    /**
     * 摄像头是否可用来采集视频
     */
    public boolean isCameraEnabled() {
        return cameraOpen && !isConfPstnUser();
    }

    /**
     * Updates the label silently, with no event.
     */
    public void setLabel(String label) {
        MeetingUser memberInfo = this.memberInfo;
        if (memberInfo != null && !TextUtils.equals(label, memberInfo.label)) {
            this.memberInfo.label = label;
        }
    }

    /**
     * Tests bit 8 of roleFlags. For example, roleFlags 10 (8 | 2) gives sharing and video true and
     * audio false.
     */
    public boolean hasSharingFlag() {
        return (roleFlags & 8) != 0;
    }

    /**
     * Fires Nickname with the given reason only when the text changes.
     */
    public void setNickname(String nickname, ChangeReason reason) {
        MeetingUser info = getMemberInfo();
        if (!TextUtils.equals(info.nickname, nickname)) {
            info.nickname = nickname;
            notifyChange(MemberEvent.Nickname, reason, null);
        }
    }

    /**
     * Same test as isPstnMember: true only when memberInfo reports PSTN.
     */
    public boolean isConfPstnUser() {
        MeetingUser memberInfo = this.memberInfo;
        return memberInfo != null && memberInfo.isPstn();
    }

    /** A member that ExternalUserPresenter made for a SIP-address user of the session. */
    public boolean isExternalUser() {
        MeetingUser memberInfo = this.memberInfo;
        return memberInfo != null && PstnUtils.isSipAddress(memberInfo.uid);
    }

    /** A member whose client is a SIP device. */
    public boolean isSipUser() {
        return clientType == ClientType.Sip;
    }

    /**
     * Fires OriginalNick only when the value changes.
     */
    public void setOriginalNick(String originalNick) {
        MeetingUser memberInfo = this.memberInfo;
        if (memberInfo != null && !TextUtils.equals(memberInfo.originalNick, originalNick)) {
            this.memberInfo.originalNick = originalNick;
            notifyChange(MemberEvent.OriginalNick);
        }
    }

    public boolean hasAudioFlag() {
        return (roleFlags & 1) != 0;
    }

    /**
     * Updates the member name silently, with no event.
     */
    public void setMemberName(String memberName) {
        MeetingUser memberInfo = this.memberInfo;
        if (memberInfo != null && !TextUtils.equals(memberName, memberInfo.memberName)) {
            this.memberInfo.memberName = memberName;
        }
    }

    public boolean isMediaOn() {
        MeetingUser memberInfo = this.memberInfo;
        return memberInfo != null && memberInfo.isMediaOn();
    }

    /**
     * Merges rather than replaces: keys missing from infos keep their old entries, and a null map
     * does nothing. For example, with old {camera: A} and incoming {camera: A2, mic: B}, where A2
     * differs from A by isSame, each listener gets two callbacks, and the mic callback has a null
     * old value.
     */
    public void updateStreamInfos(Map<String, StreamPermissionInfo> infos) {
        if (infos != null) {
            for (Map.Entry<String, StreamPermissionInfo> entry : infos.entrySet()) {
                StreamPermissionInfo oldInfo = streamInfos.get(entry.getKey());
                StreamPermissionInfo newInfo = entry.getValue();
                if (!StreamPermissionInfo.isSame(oldInfo, newInfo)) {
                    streamInfos.put(entry.getKey(), newInfo);
                    for (PermissionListener listener : permissionListeners) {
                        if (listener != null) {
                            listener.onPermissionChanged(entry.getKey(), oldInfo, newInfo);
                        }
                    }
                }
            }
        }
    }

    public boolean hasVideoFlag() {
        return (roleFlags & 2) != 0;
    }

    /**
     * Fires Protocol only when the text changes.
     */
    public void setProtocol(String protocol) {
        MeetingUser memberInfo = this.memberInfo;
        if (memberInfo != null && !TextUtils.equals(protocol, memberInfo.protocol)) {
            this.memberInfo.protocol = protocol;
            notifyChange(MemberEvent.Protocol);
        }
    }

    /**
     * With checkSharing false, only the video bit counts. With it true, either the video bit or
     * the sharing bit is enough.
     */
    public boolean hasVideoOrSharing(boolean checkSharing) {
        if (checkSharing) {
            return hasVideoFlag() || hasSharingFlag();
        } else {
            return hasVideoFlag();
        }
    }

    /**
     * A null state is ignored. Because PublishState.equals treats null and empty stream sets
     * alike, replacing (NotPublish, null) with (NotPublish, {}) fires nothing.
     */
    public void setPublishState(PublishState state) {
        if (state != null && !this.publishState.equals(state)) {
            AppLogger.info(LOG_TAG, "setPublishState[" + getUid() + "] " + state);
            this.publishState = state;
            notifyChange(MemberEvent.Publish);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    @Deprecated
    public void setPublishType(PublishType type) {
        // Keeps the current videoStreams set, so the new state shares that set instance with the
        // old one.
        setPublishState(new PublishState(type, publishState.videoStreams));
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setPublishType(PublishType type, @CanBeNull String publishMessage) {
        // The message is stored before the state update, so Publish listeners read the new
        // message. It is stored even when the type does not change and no event fires.
        this.publishMessage = publishMessage;
        setPublishState(new PublishState(type, publishState.videoStreams));
    }

    /**
     * True only when multi-client info exists and reports multiJoined. hasCapability and
     * updatePids use the same test.
     */
    public boolean isMultiClient() {
        MultiDeviceState info = multiClientInfo;
        return info != null && info.multiJoined;
    }

    /**
     * Stores the given list reference as is. The event fires only when CollectionUtils2.isEqual
     * reports a difference.
     */
    public void setRangPlatformList(List<String> platformList) {
        if (!CollectionUtils2.isEqual(rangPlatformList, platformList)) {
            this.rangPlatformList = platformList;
            notifyChange(MemberEvent.RangPlatformList);
        }
    }

    /**
     * Guarded by the main-thread check. Null and duplicate listeners are ignored.
     */
    public void addPermissionListener(PermissionListener listener) {
        RuntimeCheck2.checkMainThreadWithMsg("addPermissionListener");
        if (listener != null && !permissionListeners.contains(listener)) {
            permissionListeners.add(listener);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        if (this.recording != recording) {
            this.recording = recording;
            notifyChange(MemberEvent.Recording);
        }
    }

    /**
     * Null and duplicate listeners are ignored. For a member that is neither self nor secondary,
     * the first listener added while the owner has a session subscribes the member through
     * MemberStateService. hasStateSubscribe stops later adds from subscribing again.
     */
    public void addStateChangeListener(StateChangeListener listener) {
        RuntimeCheck2.checkMainThreadWithMsg("addStateChangeListener");
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
            if (!isEffectiveLocal(true)) {
                ConfSessionMembers owner = this.owner;
                if (owner != null) {
                    ConferenceClient client = owner.getSession();
                    if (client != null && !hasStateSubscribe) {
                        hasStateSubscribe = true;
                        MemberStateService service = client.getFeature(MemberStateService.class);
                        if (service != null) {
                            service.subscribeMemberState(this);
                        }
                        if (Doraemon.getRunningMode() == 1) {
                            AppLogger.debug(LOG_TAG, "mHasStateSubscribe true:" + memberInfo.uid);
                        }
                    }
                }
            }
        }
    }

    public boolean isPstnMember() {
        MeetingUser memberInfo = this.memberInfo;
        return memberInfo != null && memberInfo.isPstn();
    }

    /**
     * Shorthand with no change scene and no operator, so the Role event carries a null extra map.
     */
    public void setRoleFlags(int roleFlags) {
        setRoleFlags(roleFlags, null, null);
    }

    @NonNull
    public MeetingUser getMemberInfo() {
        return memberInfo;
    }

    /**
     * The self member answers from its local selfSharing flag, and remote members answer from
     * their publish type.
     */
    public boolean isScreenPublishing() {
        if (isSelf()) {
            return selfSharing;
        }
        return getPublishType() == PublishType.ScreenPublished;
    }

    public AttendState getAttendState() {
        return attendState;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Builds the extra map only from what is present. For example, scene "host" with operator uid
     * "u1" gives {change_scene: host, operator_uid: u1}, an operator alone gives {operator_uid:
     * u1}, and neither gives null. Kotlin's mutableMapOf returns a mutable map, so the operator
     * entry can be added after it.
     */
    public void setRoleFlags(int roleFlags, @CanBeNull String changeScene, @CanBeNull OperatorInfo operator) {
        if (this.roleFlags != roleFlags) {
            this.roleFlags = roleFlags;
            Map<String, String> extra;
            if (!TextUtils.isEmpty(changeScene)) {
                extra = kotlin.collections.MapsKt.mutableMapOf(kotlin.TuplesKt.to(CHANGE_SCENE_KEY, changeScene));
            } else {
                extra = null;
            }
            if (operator != null && !TextUtils.isEmpty(operator.userId)) {
                if (extra == null) {
                    extra = new HashMap<>();
                }
                extra.put(OPERATOR_UID_KEY, operator.userId);
            }
            notifyChange(MemberEvent.Role, ChangeReason.Unknown, extra);
        }
    }

    /**
     * Compares identities only, so a member equals another instance built for the same uid, group
     * and local flag.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof ConfMember) {
            return StringUtils9.equals(((ConfMember) obj).getIdentity(), getIdentity());
        }
        return false;
    }

    /**
     * Consistent with equals. A null identity hashes to 0.
     */
    @Override
    public int hashCode() {
        String identity = getIdentity();
        return identity != null ? identity.hashCode() : 0;
    }

    /**
     * A null key, or no extra info, gives null without touching the map.
     */
    public String getExtra(String key) {
        if (key != null) {
            Map<String, String> extraInfo = this.extraInfo;
            if (extraInfo != null) {
                return extraInfo.get(key);
            }
        }
        return null;
    }

    /**
     * With includeSecondary true, a secondary local member also counts as local. getIdentity and
     * the subscription logic both use that wider view.
     */
    public boolean isEffectiveLocal(boolean includeSecondary) {
        if (!includeSecondary) {
            return isSelf;
        }
        return isSelf || isSecondary;
    }

    /**
     * Stores the value even when it is unchanged. When notifySelfSharing is set, it fires
     * SelfSharing on every call, not only on a change.
     */
    public void setSelfSharing(boolean selfSharing) {
        RuntimeCheck2.check(isSelf(), "setScreenSharing only for self");
        this.selfSharing = selfSharing;
        if (notifySelfSharing) {
            notifyChange(MemberEvent.SelfSharing);
        }
    }

    @CanBeNull
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public boolean isAudioSharing() {
        RuntimeCheck2.check(isSelf(), "isAudioSharing only for self");
        return audioSharing;
    }

    /**
     * Stores without any event. Like the getter, it first checks that this is the self member.
     */
    public void setAudioSharing(boolean audioSharing) {
        RuntimeCheck2.check(isSelf(), "isAudioSharing only for self");
        this.audioSharing = audioSharing;
    }

    public PstnSource getAudioInputState() {
        return audioInputState;
    }

    public boolean isSecondary() {
        return isSecondary;
    }

    public void setRoleCode(int roleCode) {
        this.roleCode = roleCode;
    }

    public String getJoinId() {
        return joinId;
    }

    /**
     * Delegates to memberInfo.isLocal(). This is separate from isSelf and isSecondary, which are
     * fixed at construction.
     */
    public boolean isLocalCopy() {
        MeetingUser memberInfo = this.memberInfo;
        return memberInfo != null && memberInfo.isLocal();
    }

    public void setSessionCode(int sessionCode) {
        this.sessionCode = sessionCode;
    }

    public HandState getHandState() {
        return handState;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * The session id feeds into the pid list, so updatePids runs before listeners hear SessionId.
     */
    public void setSessionId(String sessionId) {
        if (!TextUtils.equals(sessionId, memberInfo.sessionId)) {
            logInfo(StringBuilders.of("setSessionId=", sessionId, " identify=").append(getIdentity()).toString());
            memberInfo.sessionId = sessionId;
            updatePids();
            notifyChange(MemberEvent.SessionId);
        }
    }

    public String getMemberGroup() {
        return memberInfo.memberGroup;
    }

    /**
     * 这里只做视频的状态判定
     */
    public boolean isVideoEnabled(String streamType) {
        if ("camera".equals(streamType)) {
            return (videoFlags & CAMERA_FLAG) == CAMERA_FLAG;
        } else if ("screen-cast".equals(streamType)) {
            return (videoFlags & SCREEN_CAST_FLAG) == SCREEN_CAST_FLAG;
        }
        return true;
    }

    public void setClientScope(unnamed.ClientType clientScope) {
        this.clientScope = clientScope;
    }

    public String getDeviceType() {
        return memberInfo.deviceType;
    }

    /** The member's device id (ModelConvertor's cross-package member). */
    public String getDeviceId() {
        return memberInfo.deviceId;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Fires Speaking only on a change. setMicOpen(false) routes through here.
     */
    public void setSpeaking(boolean speaking) {
        if (this.speaking != speaking) {
            this.speaking = speaking;
            notifyChange(MemberEvent.Speaking);
        }
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPstnCallMe() {
        MeetingUser memberInfo = this.memberInfo;
        return memberInfo != null && memberInfo.isCallMe();
    }

    /**
     * Fires SpeakingLang only when the text differs. Two nulls count as equal.
     */
    public void setSpeakingLang(String lang) {
        if (!TextUtils.equals(speakingLang, lang)) {
            speakingLang = lang;
            notifyChange(MemberEvent.SpeakingLang);
        }
    }

    /**
     * Built from the uid, the member group and the wider local flag. Changing the group or the uid
     * changes equality and hashing.
     */
    public String getIdentity() {
        MeetingUser memberInfo = this.memberInfo;
        return MoziConfUtils.buildSuffixedId(memberInfo.uid, memberInfo.memberGroup, isEffectiveLocal(true));
    }

    /**
     * The owner hears the event before the main-thread check runs. Listeners are then called in
     * registration order over a snapshot of the list.
     */
    public void notifyState(StateChangeEvent event) {
        ConfSessionMembers owner = this.owner;
        if (owner != null) {
            owner.onStateChanged(event);
        }
        RuntimeCheck2.checkMainThreadWithMsg("notifyState");
        for (StateChangeListener listener : stateListeners) {
            if (listener != null) {
                listener.onStateChanged(event);
            }
        }
    }

    public void setSubscribeState(SubscribeState subscribeState) {
        if (this.subscribeState != subscribeState) {
            this.subscribeState = subscribeState;
            notifyChange(MemberEvent.Subscribe);
        }
    }

    public long getStickyTime() {
        return stickyTime;
    }

    /**
     * Reports the event with ChangeReason.Unknown and no extra map.
     */
    public void notifyChange(MemberEvent event) {
        notifyChange(event, ChangeReason.Unknown, null);
    }

    /**
     * Copies into the existing list, so the getter's reference stays valid. streams must not be
     * null, because addAll on null throws after the list has already been cleared.
     */
    public void setMediaStreams(List<ThirdPartyAppUser> streams) {
        mediaStreams.clear();
        mediaStreams.addAll(streams);
    }

    public long getMediaTime() {
        return mediaTime;
    }

    public final void notifyChange(MemberEvent event, ChangeReason reason) {
        notifyChange(event, reason, null);
    }

    /**
     * An empty type sets both bits or clears both. For example, with videoFlags 3, disabling
     * "camera" gives 3 & ~1 = 2 and fires Video. An unrecognised type leaves the flags unchanged,
     * so no event fires.
     */
    public void setVideoEnabled(boolean enabled, String streamType, ChangeReason reason) {
        int flags = this.videoFlags;
        if (TextUtils.isEmpty(streamType)) {
            flags = enabled ? 3 : 0;
        } else if ("camera".equals(streamType)) {
            if (enabled) {
                flags |= CAMERA_FLAG;
            } else {
                flags &= ~CAMERA_FLAG;
            }
        } else if ("screen-cast".equals(streamType)) {
            if (enabled) {
                flags |= SCREEN_CAST_FLAG;
            } else {
                flags &= ~SCREEN_CAST_FLAG;
            }
        }
        if (this.videoFlags != flags) {
            this.videoFlags = flags;
            notifyChange(MemberEvent.Video, reason, null);
        }
    }

    @NonNull
    public StatsReporter2 getStatsReporter() {
        return statsReporter;
    }

    /**
     * Creates a new event for each call, so listeners never share a mutable event object between
     * notifications.
     */
    public final void notifyChange(MemberEvent event, ChangeReason reason, Map<String, String> extra) {
        StateChangeEvent stateEvent = new StateChangeEvent();
        stateEvent.event = event;
        stateEvent.reason = reason;
        stateEvent.owner = this;
        stateEvent.extra = extra;
        notifyState(stateEvent);
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyChange(MemberEvent.Visibility);
        }
    }

    @CanBeNull
    public MultiDeviceState getMultiClientInfo() {
        return multiClientInfo;
    }

    /**
     * Guarded by the main-thread check. Removing a listener that was never added does nothing.
     */
    public void removePermissionListener(PermissionListener listener) {
        RuntimeCheck2.checkMainThreadWithMsg("removePermissionListener");
        if (listener != null) {
            permissionListeners.remove(listener);
        }
    }

    /**
     * 获取成员的流 pid(s)
     */
    public List<String> getPids() {
        return pids;
    }

    /**
     * Unsubscribes only for a non-local member, and only when this removal empties the listener
     * list while a subscription is held. Removing one of several listeners keeps the subscription.
     */
    public void removeStateChangeListener(StateChangeListener listener) {
        RuntimeCheck2.checkMainThreadWithMsg("removeStateChangeListener");
        if (listener != null && stateListeners.contains(listener)) {
            stateListeners.remove(listener);
            if (!isEffectiveLocal(true)) {
                ConfSessionMembers owner = this.owner;
                if (owner != null) {
                    ConferenceClient client = owner.getSession();
                    if (client != null && stateListeners.size() == 0 && hasStateSubscribe) {
                        hasStateSubscribe = false;
                        MemberStateService service = client.getFeature(MemberStateService.class);
                        if (service != null) {
                            service.unsubscribeMemberState(this);
                        }
                        if (Doraemon.getRunningMode() == 1) {
                            AppLogger.debug(LOG_TAG, "mHasStateSubscribe false:" + memberInfo.uid);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fires NetworkQuality only when the quality changes.
     */
    public void setNetworkQuality(ConnectionQuality networkQuality) {
        if (this.networkQuality != networkQuality) {
            this.networkQuality = networkQuality;
            notifyChange(MemberEvent.NetworkQuality);
        }
    }

    public ConnectionQuality getNetworkQuality() {
        return networkQuality;
    }

    /**
     * 多端入会时收集各端的 pid 并去重，否则只使用 sessionId
     */
    public final void updatePids() {
        List<String> list = new ArrayList<>();
        MultiDeviceState info = multiClientInfo;
        if (info != null && info.multiJoined) {
            String mainPid = info.micPid;
            String auxPid = info.camPid;
            String sessionId = getSessionId();
            String extraPid = multiClientInfo.screenCastPid;
            if (!StringUtils9.isEmpty(mainPid)) {
                list.add(mainPid);
            }
            if (!StringUtils9.isEmpty(auxPid) && !list.contains(auxPid)) {
                list.add(auxPid);
            }
            if (!StringUtils9.isEmpty(sessionId) && !list.contains(sessionId)) {
                list.add(sessionId);
            }
            if (!StringUtils9.isEmpty(extraPid) && !list.contains(extraPid)) {
                list.add(extraPid);
            }
        } else {
            list.add(getSessionId());
        }
        // Replacing the contents rather than the list keeps the instance returned by getPids
        // current.
        pids.clear();
        pids.addAll(list);
        logInfo("updatePids " + pids);
    }

    public int getAttendCode() {
        return attendCode;
    }

    public String getAttendMessage() {
        return attendMessage;
    }

    public void setAllWatch(boolean allWatch) {
        if (this.allWatch != allWatch) {
            this.allWatch = allWatch;
            notifyChange(MemberEvent.AllWatch);
        }
    }

    /**
     * Returns null when no permission is stored under the key.
     */
    public StreamPermissionInfo getStreamInfo(String key) {
        Map<String, StreamPermissionInfo> infos = streamInfos;
        if (infos == null) {
            return null;
        }
        return infos.get(key);
    }

    /**
     * Compares only the attend state. The sub-code and the reason fields are left untouched.
     */
    public void setAttendState(AttendState attendState) {
        if (this.attendState != attendState) {
            this.attendState = attendState;
            notifyChange(MemberEvent.Attend);
        }
    }

    public String getProtocol() {
        return memberInfo.protocol;
    }

    /**
     * Passes attend code 0 and a null message.
     */
    public boolean setAttendState(AttendState attendState, int subCode, String attendReason) {
        return setAttendState(attendState, subCode, attendReason, 0, null);
    }

    public PublishType getPublishType() {
        return publishState.publishType;
    }

    /**
     * Returns false, with no event, only when both the state and the sub-code are unchanged. A
     * change in reason, code or message alone does nothing. For example, going from Active with
     * sub-code 0 to Active with sub-code 5 fires AttendSubStatus with k_pre_sub_code "0" and
     * returns true, while going from Inviting to Active fires Attend.
     */
    public boolean setAttendState(AttendState attendState, int subCode, String attendReason, int attendCode, String attendMessage) {
        if (this.attendState == attendState && this.subCode == subCode) {
            return false;
        }
        StateChangeEvent event = new StateChangeEvent();
        event.extra = new HashMap<>();
        // Reads the old sub-code before it is overwritten below, so listeners can compare the old
        // and new values.
        event.extra.put("k_pre_sub_code", String.valueOf(this.subCode));
        boolean attendChanged = this.attendState != attendState;
        this.attendState = attendState;
        this.subCode = subCode;
        this.attendReason = attendReason;
        this.attendCode = attendCode;
        this.attendMessage = attendMessage;
        event.event = attendChanged ? MemberEvent.Attend : MemberEvent.AttendSubStatus;
        event.reason = ChangeReason.Unknown;
        event.owner = this;
        notifyState(event);
        return true;
    }

    /**
     * 发布理由
     * 与PublishType搭配使用
     */
    @CanBeNull
    public String getPublishMessage() {
        return publishMessage;
    }

    /**
     * Keeps the caller's map reference. getExtra reads straight from it.
     */
    public void setExtraInfo(@CanBeNull Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The server's raw mic and camera status codes (2 on, 1 off), kept for the self member (ModelConvertor.applyUserModel). */
    public int micStatus;
    public int cameraStatus;
    public long startTimestamp;
    public long lastModifyTime;
    /**
     * Boxed so that null can stand for no value received.
     */
    public Integer groupType;
    public String callerUserId;

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(Integer micStatus) {
        this.micStatus = ConvertUtil2.toInt(micStatus);
    }

    public void setCameraStatus(Integer cameraStatus) {
        this.cameraStatus = ConvertUtil2.toInt(cameraStatus);
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public void setCallerUserId(String callerUserId) {
        this.callerUserId = callerUserId;
    }

    /** The server sends the rang platforms as one comma-separated text; empty gives no list. */
    public void setRangPlatforms(String platforms) {
        // String.split drops trailing empty pieces but keeps inner ones, so "a,b," gives [a, b]
        // and "a,,b" gives [a, "", b]. Arrays.asList returns a fixed-size list.
        setRangPlatformList(TextUtils.isEmpty(platforms) ? null : Arrays.asList(platforms.split(",")));
    }

    /**
     * Collects the constructor arguments plus a join id. Unset fields keep their Java defaults, so
     * an unset identity with no memberInfo yields new MeetingUser(null).
     */
    public static class Builder {
        public final ConferenceClient client;

        public String identity;
        public String joinIdValue;
        public MeetingUser memberInfo;
        public boolean selfFlag;
        public boolean secondaryFlag;

        public Builder(ConferenceClient client) {
            this.client = client;
        }

        /**
         * Each call makes a new member, so building twice from one builder gives two instances
         * that are equal by identity but hold separate state.
         */
        public ConfMember build() {
            ConfMember member = new ConfMember(client, identity, memberInfo, selfFlag, secondaryFlag);
            member.setJoinId(joinIdValue);
            return member;
        }

        public Builder setJoinIdValue(String joinIdValue) {
            this.joinIdValue = joinIdValue;
            return this;
        }

        public Builder setSelfFlag(boolean selfFlag) {
            this.selfFlag = selfFlag;
            return this;
        }

        public Builder setSecondaryFlag(boolean secondaryFlag) {
            this.secondaryFlag = secondaryFlag;
            return this;
        }

        public Builder setIdentity(String identity) {
            this.identity = identity;
            return this;
        }

        public Builder setMemberInfo(MeetingUser memberInfo) {
            this.memberInfo = memberInfo;
            return this;
        }
    }
}
