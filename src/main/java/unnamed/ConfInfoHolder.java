/*
 * Keeps the live state of one conference: server models such as conf info, user setting, meeting
 * group and control info, plus plain fields set from create, join and push answers. Control
 * settings are not stored. They are derived on each call from confInfo and userSetting, so
 * setConfInfo and setUserSetting both go through updateConfigInfo. That method compares every
 * MeetingLockType setting before and after the swap and tells setting listeners about each enabled
 * flip. Control info is replaced only by a newer version, under lock; that change, pip changes and
 * waiting-room flips reach control listeners as ControlEvents. The scene predicates classify the
 * call from confType and sceneCode, and some of them depend on a config switch.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfControlInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfLiveInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingSloganModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserSettingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;

public class ConfInfoHolder {
    public static final String TAG = "ConfInfo";
    public String title;
    public int confState;
    public MoziConfUserModel confUser;
    public MoziMeetingGroupModel meetingGroup;
    public MoziConfInfoModel confInfo;
    public MoziUserSettingModel userSetting;
    public MoziScheduleConfQueryResultModel scheduleQueryResult;
    public MoziGetJoinInfoResultModel joinInfoResult;
    public MoziMeetingSloganModel slogan;
    /**
     * Stays 0 until it is set directly or through a schedule query result that carries an orgId.
     */
    public long orgId;
    public long serverTime;
    public long fallbackScreenSharingTime;
    public boolean recordingEnabled;
    public boolean muteAll;
    public String bizType;
    public String bizId;
    /**
     * Null means unknown; isPip counts only the value 1, and only while no meeting group is set.
     */
    public Integer pipStatus;
    public String confUuid;
    public String ownerUid;
    public String subject;
    public String confId;
    public String inviteUrl;
    public String meetingNo;
    public long startTime;
    public long createTime;
    public int confMode;
    public String joinCode;
    public String password;
    public String shareUrl;
    public String sessionId;
    public MoziConfInfoConfigModel configInfo;
    public String topic;
    public long endTime;
    public long expireTime;
    public MoziConfLiveInfoModel liveInfo;
    /**
     * Volatile so that readers outside lock see the newest model stored by updateControlInfo or
     * setControlInfo.
     */
    public volatile MoziConfControlInfoModel controlInfo;
    public ConfListener roomInfo;
    public String fallbackScreenSharingUid;
    public String screenSharingUidLocal;
    /**
     * Holds -1 until setPendingState stores a real state.
     */
    public int pendingState = -1;
    /**
     * Guards the version check and the swap in updateControlInfo, so two pushes cannot both pass
     * the check against the same old version.
     */
    public final Object lock = new Object();
    public boolean autoJoin = true;
    /**
     * The same list object is kept for the holder's life: setParticipants replaces its contents,
     * and getParticipants hands out this live, modifiable list.
     */
    public List<ExtensionAppSetting> participants = new ArrayList<>();
    public final List<NameCodePair> members = new ArrayList<>();
    /**
     * Copy-on-write, so notifyControlChanged walks a snapshot and a listener may add or remove
     * control listeners while it is being notified.
     */
    public final List<ControlListener> controlListeners = new CopyOnWriteArrayList<>();
    /**
     * A plain list; updateConfigInfo copies it before notifying, which is what lets listeners
     * change it from inside a callback.
     */
    public List<ConferenceClient.DefaultEventListener> settingListeners = new ArrayList<>();
    public ConfType confType;
    public String sceneCode;

    /**
     * One notification to control listeners; notifyControlChanged fills in only the type, so
     * extras stays null for events built here.
     */
    public static class ControlEvent {
        public ControlEventType type;
        public Map<String, String> extras;

        /**
         * Sets the event's type and returns that same type, so a caller can assign it and use it
         * in one expression.
         */
        public static ControlEventType assignType(ControlEvent controlEvent, ControlEventType controlEventType) {
            controlEvent.type = controlEventType;
            return controlEventType;
        }

        public Map<String, String> getExtras() {
            return this.extras;
        }

        public ControlEventType getType() {
            return this.type;
        }
    }

    /**
     * The conference lock as a 0/1 value; getConfLockState derives it from the LockConf control
     * setting.
     */
    public enum ConfLockState {
        UNLOCK(0),
        LOCK(1);

        public int value;

        ConfLockState(int i2) {
            this.value = i2;
        }

        /**
         * Builds a new array on each call, so callers may change it without touching the
         * constants.
         */
        public static ConfLockState[] all() {
            return new ConfLockState[]{UNLOCK, LOCK};
        }

        /**
         * Maps 0 to UNLOCK and 1 to LOCK; any other value, such as 2 or -1, gives null, so callers
         * must check for null.
         */
        public static ConfLockState fromValue(int i2) {
            if (i2 == 0) {
                return UNLOCK;
            }
            if (i2 != 1) {
                return null;
            }
            return LOCK;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Names which part of the control state changed: WaitingRoom comes from updateConfigInfo, Pip
     * from setPipStatus and setMeetingGroup, and AdvancedControl from updateControlInfo.
     */
    public enum ControlEventType {
        WaitingRoom,
        Pip,
        AdvancedControl;

        public static ControlEventType[] all() {
            return new ControlEventType[]{WaitingRoom, Pip, AdvancedControl};
        }
    }

    public interface ControlListener {
        void onControlChanged(@NonNull ControlEvent controlEvent);
    }

    /**
     * Uses the same 0/1 scheme as ConfLockState, for nickname locking; fromValue returns null for
     * anything but 0 or 1, and getNickLockState reads the state from the LockNick setting.
     */
    public enum NickLockState {
        UNLOCK(0),
        LOCK(1);

        public int value;

        NickLockState(int i2) {
            this.value = i2;
        }

        public static NickLockState[] all() {
            return new NickLockState[]{UNLOCK, LOCK};
        }

        public static NickLockState fromValue(int i2) {
            if (i2 == 0) {
                return UNLOCK;
            }
            if (i2 != 1) {
                return null;
            }
            return LOCK;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * sceneCode stays null, so the predicates that match a scene code return false, and
     * isVideoMeeting returns true for a VideoConf.
     */
    public ConfInfoHolder(ConfType confType) {
        this.confType = confType;
    }

    /**
     * The scene code set here is what the audio, call and talk predicates compare against.
     */
    public ConfInfoHolder(ConfType confType, String str) {
        this.confType = confType;
        this.sceneCode = str;
    }

    /**
     * Stores the model directly: unlike updateControlInfo, it makes no version check, takes no
     * lock and calls no listener.
     */
    public void setControlInfo(MoziConfControlInfoModel moziConfControlInfoModel) {
        this.controlInfo = moziConfControlInfoModel;
    }

    public MoziConfInfoModel getConfInfo() {
        return this.confInfo;
    }

    /** The conference's ext info (its server-side properties as JSON text); null without conf info. */
    public String getExtInfo() {
        return this.confInfo == null ? null : this.confInfo.extInfo;
    }

    /**
     * Keeps the current user setting and passes both models to updateConfigInfo, so replacing the
     * conf info may notify setting and control listeners.
     */
    public void setConfInfo(MoziConfInfoModel moziConfInfoModel) {
        updateConfigInfo(moziConfInfoModel, this.userSetting);
    }

    public MoziConfControlInfoModel getControlInfo() {
        return this.controlInfo;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public ConfType getScene() {
        return this.confType;
    }

    public void setScene(ConfType confType) {
        this.confType = confType;
    }

    public String getSceneCode() {
        return this.sceneCode;
    }

    public void setSceneCode(String str) {
        this.sceneCode = str;
    }

    public String getConfId() {
        return this.confId;
    }

    public void setConfId(String str) {
        this.confId = str;
    }

    public String getConfUuid() {
        return this.confUuid;
    }

    public void setConfUuid(String str) {
        this.confUuid = str;
    }

    public String getJoinCode() {
        return this.joinCode;
    }

    public void setJoinCode(String str) {
        this.joinCode = str;
    }

    public String getOwnerUid() {
        return this.ownerUid;
    }

    public void setOwnerUid(String str) {
        this.ownerUid = str;
    }

    public int getPendingState() {
        return this.pendingState;
    }

    public void setPendingState(int i2) {
        this.pendingState = i2;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String str) {
        this.subject = str;
    }

    public String getMeetingNo() {
        return this.meetingNo;
    }

    public void setMeetingNo(String str) {
        this.meetingNo = str;
    }

    public MoziScheduleConfQueryResultModel getScheduleQueryResult() {
        return this.scheduleQueryResult;
    }

    /**
     * A null result, or one without an orgId, leaves the stored orgId as it was.
     */
    public void setScheduleQueryResult(MoziScheduleConfQueryResultModel moziScheduleConfQueryResultModel) {
        this.scheduleQueryResult = moziScheduleConfQueryResultModel;
        if (moziScheduleConfQueryResultModel != null) {
            Long orgId = moziScheduleConfQueryResultModel.orgId;
            if (orgId != null) {
                setOrgId(orgId);
            }
        }
    }

    @Deprecated
    public boolean getRecordingEnabled() {
        return this.recordingEnabled;
    }

    @Deprecated
    public void setRecordingEnabled(boolean z) {
        // Writes only when the value changes, and notifies no one.
        if (this.recordingEnabled != z) {
            this.recordingEnabled = z;
        }
    }

    public String getInviteUrl() {
        return this.inviteUrl;
    }

    public void setInviteUrl(String str) {
        this.inviteUrl = str;
    }

    public MoziGetJoinInfoResultModel getJoinInfoResult() {
        return this.joinInfoResult;
    }

    public void setJoinInfoResult(MoziGetJoinInfoResultModel moziGetJoinInfoResultModel) {
        this.joinInfoResult = moziGetJoinInfoResultModel;
    }

    public MoziConfInfoConfigModel getConfigInfo() {
        return this.configInfo;
    }

    public void setConfigInfo(MoziConfInfoConfigModel moziConfInfoConfigModel) {
        this.configInfo = moziConfInfoConfigModel;
    }

    public ConfListener getRoomInfo() {
        return this.roomInfo;
    }

    public void setRoomInfo(ConfListener confListener) {
        this.roomInfo = confListener;
    }

    /**
     * Any non-null meeting group wins, even when its screenSharingUid is null; the fallback uid is
     * used only while no group is set.
     */
    public String getScreenSharingUid() {
        if (this.meetingGroup != null) {
            return this.meetingGroup.screenSharingUid;
        }
        return this.fallbackScreenSharingUid;
    }

    public void setFallbackScreenSharingUid(String str) {
        this.fallbackScreenSharingUid = str;
    }

    /** Falls back to the locally stored status while no meeting group is known. */
    public boolean isPip() {
        // When a group is set, the local pipStatus is ignored: a local 1 with a group value of 0
        // gives false.
        if (this.meetingGroup == null) {
            Integer status = this.pipStatus;
            return status != null && status.intValue() == 1;
        }
        MoziMeetingGroupModel moziMeetingGroupModel = this.meetingGroup;
        if (moziMeetingGroupModel != null) {
            Integer status = moziMeetingGroupModel.pipStatus;
            if (status != null && status.intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    public MoziMeetingSloganModel getSlogan() {
        return this.slogan;
    }

    public void setSlogan(MoziMeetingSloganModel moziMeetingSloganModel) {
        this.slogan = moziMeetingSloganModel;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public void setOrgId(long j2) {
        this.orgId = j2;
    }

    public int getConfMode() {
        return this.confMode;
    }

    public void setConfMode(int i2) {
        this.confMode = i2;
    }

    public MoziConfLiveInfoModel getLiveInfo() {
        return this.liveInfo;
    }

    public void setLiveInfo(MoziConfLiveInfoModel moziConfLiveInfoModel) {
        this.liveInfo = moziConfLiveInfoModel;
    }

    /**
     * Both follow confMode, tested through ConfModeFlags, so they change whenever confMode does.
     */
    public boolean isLargeRoom() {
        return ConfModeFlags.isTypeFlagA(this.confMode);
    }

    public boolean isWebinar() {
        return ConfModeFlags.isTypeFlagB(this.confMode);
    }

    public List<ExtensionAppSetting> getParticipants() {
        return this.participants;
    }

    /**
     * Clears before copying, so passing the list that getParticipants returned leaves it empty,
     * and a null list throws after the old entries are already gone.
     */
    public void setParticipants(List<ExtensionAppSetting> list) {
        this.participants.clear();
        this.participants.addAll(list);
    }

    /**
     * A read-only view over the live list, so it shows later setMembers changes; writing through
     * it throws UnsupportedOperationException.
     */
    public List<NameCodePair> getMembers() {
        return Collections.unmodifiableList(this.members);
    }

    public void setMembers(List<NameCodePair> list) {
        this.members.clear();
        this.members.addAll(list);
    }

    public MoziUserSettingModel getUserSetting() {
        return this.userSetting;
    }

    /**
     * Keeps the current conf info and passes both models to updateConfigInfo, which may notify
     * listeners.
     */
    public void setUserSetting(MoziUserSettingModel moziUserSettingModel) {
        updateConfigInfo(this.confInfo, moziUserSettingModel);
    }

    /** Replaces conf info and user setting and reports every control setting whose state changed. */
    public final void updateConfigInfo(MoziConfInfoModel moziConfInfoModel, MoziUserSettingModel moziUserSettingModel) {
        // Takes a snapshot of every type's setting before the fields change; getControlSetting
        // reads confInfo and userSetting, so a later read would see only the new state.
        Map<MeetingLockType, ControlSetting> map = new HashMap<>();
        for (MeetingLockType meetingLockType : MeetingLockType.values()) {
            map.put(meetingLockType, getControlSetting(meetingLockType));
        }
        this.confInfo = moziConfInfoModel;
        this.userSetting = moziUserSettingModel;
        // HashMap iteration order, so the order in which types are reported is not fixed.
        for (Map.Entry<MeetingLockType, ControlSetting> entry : map.entrySet()) {
            ControlSetting controlSetting = getControlSetting(entry.getKey());
            ControlSetting oldSetting = entry.getValue();
            // Only a flip of isEnabled counts; a changed value with the same enabled flag fires
            // nothing. For example, WaitingRoom off before and on after fires
            // onTrackChanged(WaitingRoom, old, new) on each setting listener, then one WaitingRoom
            // ControlEvent.
            if (oldSetting.isEnabled() != controlSetting.isEnabled()) {
                AppLogger.info(TAG, "control setting change, type: " + entry.getKey() + ", old: " + oldSetting.value + ", new: " + controlSetting.value);
                // The loop runs over a copy of settingListeners, so a listener may add or remove
                // setting listeners inside onTrackChanged without disturbing this loop.
                for (ConferenceClient.DefaultEventListener defaultEventListener : new ArrayList<>(this.settingListeners)) {
                    defaultEventListener.onTrackChanged(entry.getKey(), oldSetting, controlSetting);
                }
                if (entry.getKey() == MeetingLockType.WaitingRoom) {
                    notifyControlChanged(ControlEventType.WaitingRoom);
                }
            }
        }
    }

    public void addControlListener(ControlListener controlListener) {
        // A null listener, or one already registered (compared by equals), is ignored, so each
        // listener hears each event once.
        if (controlListener != null && !this.controlListeners.contains(controlListener)) {
            this.controlListeners.add(controlListener);
        }
    }

    public void removeControlListener(ControlListener controlListener) {
        if (controlListener != null) {
            this.controlListeners.remove(controlListener);
        }
    }

    public void addSettingListener(ConferenceClient.DefaultEventListener defaultEventListener) {
        // Null and duplicate listeners are ignored here too.
        if (defaultEventListener != null && !this.settingListeners.contains(defaultEventListener)) {
            this.settingListeners.add(defaultEventListener);
        }
    }

    public void removeSettingListener(ConferenceClient.DefaultEventListener defaultEventListener) {
        if (defaultEventListener != null) {
            this.settingListeners.remove(defaultEventListener);
        }
    }

    /**
     * Notifies Pip on every call, even when the value is unchanged or a meeting group makes isPip
     * ignore it.
     */
    public void setPipStatus(Integer num) {
        this.pipStatus = num;
        notifyControlChanged(ControlEventType.Pip);
    }

    public MoziConfUserModel getConfUser() {
        return this.confUser;
    }

    public void setConfUser(MoziConfUserModel moziConfUserModel) {
        this.confUser = moziConfUserModel;
    }

    /** Accepts the pushed control info only when its version is newer than the local one. */
    public boolean updateControlInfo(MoziConfControlInfoModel moziConfControlInfoModel) {
        if (moziConfControlInfoModel == null) {
            return false;
        }
        synchronized (this.lock) {
            // With no local info, any push is accepted. Equal or lower versions are dropped: a
            // local version of 5 rejects a push of 5 and keeps 5, while a push of 6 is stored and
            // the method returns true.
            if (this.controlInfo != null && this.controlInfo.version >= moziConfControlInfoModel.version) {
                AppLogger.info(TAG, "updateControlInfo ignored, local version: " + this.controlInfo.version + ", push version: " + moziConfControlInfoModel.version);
                return false;
            }
            this.controlInfo = moziConfControlInfoModel;
        }
        // Logging and listener calls happen after the lock is released, so a listener that calls
        // back into this holder does not run while holding it.
        AppLogger.info(TAG, "updateControlInfo, status: " + moziConfControlInfoModel.status + ", version: " + moziConfControlInfoModel.version);
        notifyControlChanged(ControlEventType.AdvancedControl);
        return true;
    }

    /**
     * Clearing the group with null fires nothing, although isPip and the screen-sharing getters
     * then switch to their local fallbacks.
     */
    public void setMeetingGroup(MoziMeetingGroupModel moziMeetingGroupModel) {
        this.meetingGroup = moziMeetingGroupModel;
        if (moziMeetingGroupModel != null && moziMeetingGroupModel.pipStatus != null) {
            notifyControlChanged(ControlEventType.Pip);
        }
    }

    /**
     * Builds a fresh event for each call and delivers it on the caller's thread, in registration
     * order.
     */
    public final void notifyControlChanged(ControlEventType controlEventType) {
        ControlEvent controlEvent = new ControlEvent();
        controlEvent.type = controlEventType;
        for (ControlListener controlListener : this.controlListeners) {
            controlListener.onControlChanged(controlEvent);
        }
    }

    public ConfLockState getConfLockState() {
        // Derived on each call from the LockConf control setting, so it changes only through new
        // conf info or a new user setting.
        if (getControlSetting(MeetingLockType.LockConf).isEnabled()) {
            return ConfLockState.LOCK;
        }
        return ConfLockState.UNLOCK;
    }

    public void setConfLockState(ConfLockState confLockState) {}

    public NickLockState getNickLockState() {
        if (getControlSetting(MeetingLockType.LockNick).isEnabled()) {
            return NickLockState.LOCK;
        }
        return NickLockState.UNLOCK;
    }

    public void setNickLockState(NickLockState nickLockState) {}

    public void setEnabled(boolean z) {}

    @NonNull
    public ControlSetting getControlSetting(MeetingLockType meetingLockType) {
        return ConfSettingMapper.toSettingState(this.confInfo, this.userSetting, meetingLockType);
    }

    /**
     * A control lock taken from the settings, separate from isCameraRestricted, which reports only
     * the camera-count cap flag.
     */
    public boolean isCameraLocked() {
        return getControlSetting(MeetingLockType.LockCamera).isEnabled();
    }

    /** The conference's benefit caps how many cameras may be open (the info's cameraOpenNumUpperLimited). */
    public boolean cameraOpenNumLimited;

    public void setCameraOpenNumLimited(boolean limited) {
        this.cameraOpenNumLimited = limited;
    }

    public boolean isCameraRestricted() {
        return this.cameraOpenNumLimited;
    }

    public boolean isMicLocked() {
        return getControlSetting(MeetingLockType.LockMic).isEnabled();
    }

    /**
     * This is the same setting whose flips updateConfigInfo reports as WaitingRoom control events.
     */
    public boolean isWaitingRoomEnabled() {
        return getControlSetting(MeetingLockType.WaitingRoom).isEnabled();
    }

    /**
     * Requires both VideoConf and the scene "audio_conf"; isAudioMode gives the same answer.
     */
    public boolean isAudioConf() {
        return this.confType == ConfType.VideoConf && StringUtils9.isEqual(this.sceneCode, "audio_conf");
    }

    public boolean isAudioMode() {
        return isAudioConf();
    }

    public boolean isAudioScene() {
        // && binds tighter than ||, so the config switch applies only to "voice_ding";
        // "audio_talk" and "cloud_call" count whenever confType is VideoConf.
        return this.confType == ConfType.VideoConf && (StringUtils9.isEqual(this.sceneCode, "audio_talk") || StringUtils9.isEqual(this.sceneCode, "cloud_call")
                || StringUtils9.isEqual(this.sceneCode, "voice_ding") && AppContext3.ConfigHolder.getInstance().getConfigs().isEnabled(ConfigFlags.Keys.VOICE_DING_SWITCH_TO_MCS));
    }

    public boolean isCloudCall() {
        return this.confType == ConfType.VideoConf && StringUtils9.isEqual(this.sceneCode, "cloud_call");
    }

    public boolean isTranscribe() {
        return this.confType == ConfType.VideoConf && StringUtils9.isEqual(this.sceneCode, "a1_transcribe");
    }

    public boolean isFlashMinutes() {
        return this.confType == ConfType.VideoConf && StringUtils9.isEqual(this.sceneCode, "flash_minutes");
    }

    /**
     * True for the audio scenes above or for any single talk, including every VideoTalk.
     */
    public boolean isAudioOrSingleTalk() {
        return isAudioScene() || isSingleTalk();
    }

    /** A video conference whose scene is none of the special audio, call or flash scenes. */
    public boolean isVideoMeeting() {
        // A VideoConf with a null sceneCode counts as a video meeting. For example, "cloud_call"
        // gives false, and "Voice_Ding" with the switch on also gives false, because that test
        // ignores case while the listed codes must match exactly.
        if (this.confType == ConfType.VideoConf) {
            String code = this.sceneCode;
            if (code != null) {
                switch (code) {
                    case "single_talk":
                    case "a1_transcribe":
                    case "cloud_call":
                    case "audio_conf":
                    case "audio_talk":
                    case "flash_meeting":
                    case "flash_minutes":
                        return false;
                    default:
                        if ("voice_ding".equalsIgnoreCase(code)
                                && AppContext3.ConfigHolder.getInstance().getConfigs().isEnabled(ConfigFlags.Keys.VOICE_DING_SWITCH_TO_MCS)) {
                            return false;
                        }
                        break;
                }
            }
            return true;
        }
        return false;
    }

    public boolean isSingleTalk() {
        // && binds tighter than ||, so a VideoTalk counts whatever its scene code, while a
        // VideoConf counts only with "single_talk".
        return this.confType == ConfType.VideoConf && StringUtils9.isEqual(this.sceneCode, "single_talk") || this.confType == ConfType.VideoTalk;
    }

    public boolean isVoiceDingMcs() {
        return AppContext3.ConfigHolder.getInstance().getConfigs().isEnabled(ConfigFlags.Keys.VOICE_DING_SWITCH_TO_MCS) && this.confType == ConfType.VideoConf && StringUtils9.isEqual(this.sceneCode, "voice_ding");
    }

    /**
     * Works like getScreenSharingUid: any non-null group wins, and the fallback time applies only
     * while no group is set.
     */
    public long getScreenSharingTime() {
        if (this.meetingGroup != null) {
            return this.meetingGroup.screenSharingTime;
        }
        return this.fallbackScreenSharingTime;
    }

    public void setFallbackScreenSharingTime(long j2) {
        this.fallbackScreenSharingTime = j2;
    }

    public String getScreenSharingUidLocal() {
        return this.screenSharingUidLocal;
    }

    public void setScreenSharingUidLocal(String str) {
        this.screenSharingUidLocal = str;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long j2) {
        this.createTime = j2;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long j2) {
        this.startTime = j2;
    }

    public long getServerTime() {
        return this.serverTime;
    }

    public void setServerTime(long j2) {
        this.serverTime = j2;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long j2) {
        this.endTime = j2;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long j2) {
        this.expireTime = j2;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String str) {
        this.shareUrl = str;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setTopic(String str) {
        this.topic = str;
    }

    public boolean isMuteAll() {
        return this.muteAll;
    }

    public void setMuteAll(boolean z) {
        this.muteAll = z;
    }

    // The members MoziConfSession fills from the create/join answers and pushes.

    /** The chat and live ids of the conference (from the create answer). */
    public String chatId;
    public String liveId;
    /** The server's last modify time of the conference info; older pushes are skipped. */
    public long lastModifyTime;
    /** The conference's media flag (bit 0: everyone muted) and when the server set it. */
    public int mediaFlag;
    public long mediaFlagTime;

    /** A peer-to-peer call: the create answer's media mode (topic) is "p2p". */
    public boolean isP2p() {
        return "p2p".equals(this.topic);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getLastModifyTime() {
        return this.lastModifyTime;
    }

    /**
     * A null time is stored as 0.
     */
    public void setLastModifyTime(Long time) {
        this.lastModifyTime = time == null ? 0L : time;
    }

    public int getMediaFlag() {
        return this.mediaFlag;
    }

    public void setMediaFlag(int flag) {
        this.mediaFlag = flag;
    }

    public long getMediaFlagTime() {
        return this.mediaFlagTime;
    }

    public void setMediaFlagTime(long time) {
        this.mediaFlagTime = time;
    }

    /** Set from the conference info model (ModelConvertor.updateConfInfo). */
    public String extInfo;
    public String roomCode;
    public String pstnNum;
    public String globalConfigVersion;
    public String screenSharingParticipantId;
    public boolean multiClientEnabled;
    public MoziConfUserModel mainHost;
    public String conferenceCode;
    public Integer liveStatus;

    /** The chat group a conference was created from (MoziConfSession's create request; 0 = none or not a number). */
    public long groupId;
    /** The push URL of the conference's live stream (MoziConfSession.pushLiveStream sends it). */
    public String liveUrl;
    /** An incoming conference's role, stream key and layout (MoziConfSessionFactory.joinConf copies them from the request). */
    public int roleType;
    public String streamKey;
    public int layoutMode;

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Sets only this field; getExtInfo reads confInfo's extInfo instead, so the two can differ.
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getRoomCode() {
        return this.roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setPstnNum(String pstnNum) {
        this.pstnNum = pstnNum;
    }

    public String getGlobalConfigVersion() {
        return this.globalConfigVersion;
    }

    public void setGlobalConfigVersion(String version) {
        this.globalConfigVersion = version;
    }

    public void setScreenSharingParticipantId(String participantId) {
        this.screenSharingParticipantId = participantId;
    }

    public void setMultiClientEnabled(boolean enabled) {
        this.multiClientEnabled = enabled;
    }

    public void setMainHost(MoziConfUserModel mainHost) {
        this.mainHost = mainHost;
    }
}
