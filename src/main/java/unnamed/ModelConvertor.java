/*
 * Converts in both directions between the app's conference objects (requests, members, users,
 * permissions, conference info) and the remote service's Mozi model classes. Outgoing builders
 * turn create requests, members and invite lists into models to send. Incoming converters copy
 * conference info and per-user models into holder and member objects. Several builders look up the
 * local member through the ConferenceClient to fill participant and device fields. Switches from
 * ConfSwitches or app config choose between older inline logic and shared helpers, and every
 * method is static with no state of its own.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfOrgMultilingualNick;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConferenceCreateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreGetAccessInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetEngineIndexResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMeetingGroupConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDeviceMediaStatusDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;
import com.alibaba.android.mozisdk.request.CreateConfRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import owt.base.OwtSessionConfig;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds only static conversion methods; the protocol names and a merge key are exposed as public
 * constants.
 */
public class ModelConvertor {
    public static final String TAG = "ModelConvertor";
    public static final String WEBRTC_PROTOCOL = "webrtc";
    public static final String SIP_PROTOCOL = "sip";

    public static final String MERGE_TARGET_UID_KEY = "merge_target_uid";

    /**
     * Builds the room-creation model from a create request, and a null request yields an empty
     * model rather than null. The conferenceClient argument is not read here. Callees are listed
     * only when the request has callee ids and no last room id, so a request that carries a last
     * room id goes out with lastRoomId set and no callee list.
     */
    @NonNull
    public static MoziCoreCreateRoomModel toCreateRoomModel(ConferenceClient conferenceClient, CreateConfRequest request) {
        MoziCoreCreateRoomModel createModel = new MoziCoreCreateRoomModel();
        if (request == null) {
            return createModel;
        }

        // noLastRoomId is true for a null or empty last room id; it gates both the callee list and
        // the parsing of the nickname map.
        boolean noLastRoomId = StringUtils9.isEmpty(request.getLastRoomId());
        Map<String, String> nickNameMapInfo = null;

        if (request.getCalleeIds() != null && noLastRoomId) {
            createModel.calleeList = new LinkedList<>();
            createModel.callerNick = request.getCallerNick();

            // The nickname map travels as a JSON string under "key_nickname_map_info" inside the
            // request's ext info, and is parsed into userId-to-nick pairs. For example, a map from
            // "u1" to "Ann" gives callee u1 the nick "Ann", while callees absent from the map keep
            // a null nick.
            String nickNameMapJson = MapUtils2.toMap(request.getExtInfo()).get("key_nickname_map_info");
            if (!TextUtils.isEmpty(nickNameMapJson)) {
                nickNameMapInfo = MapUtils2.toMap(nickNameMapJson);
            }

            for (String userId : request.getCalleeIds()) {
                MoziConfUserModel uid = new MoziConfUserModel();
                uid.userId = userId;
                // A null user id is still added as a callee, just without a nick lookup.
                if (nickNameMapInfo != null && userId != null) {
                    uid.nick = nickNameMapInfo.get(userId);
                }
                createModel.calleeList.add(uid);
            }
        }

        createModel.mode = request.getMode();

        createModel.title = request.getTitle();
        createModel.bizType = request.getBizType();

        // A VideoTalk request always goes out with bizType "single_talk", overriding whatever
        // bizType the request set.
        if (request.getConfType() == ConfType.VideoTalk) {
            createModel.bizType = "single_talk";
        }

        createModel.conversationId = request.getConversationId();

        // When the nickname map was parsed, its key is removed from the map used as extension
        // info, so the JSON is not forwarded as an extension entry. If the map was never parsed,
        // for example because a last room id was set, the key stays in extensionInfo.
        if (nickNameMapInfo != null) {
            Map<String, String> extInfo = MapUtils2.toMap(request.getExtInfo());
            extInfo.remove("key_nickname_map_info");
            createModel.extensionInfo = extInfo;
        } else {
            createModel.extensionInfo = MapUtils2.toMap(request.getExtInfo());
        }

        createModel.licenseInfo = MapUtils2.toMap(request.getLicenseInfo());
        // Lock status is sent as its string form inside customizeInfo, not as a typed field.
        Map<String, String> customizeMap = new HashMap<>();
        createModel.customizeInfo = customizeMap;
        customizeMap.put("lock_status", String.valueOf(request.getLockStatus()));

        // Every create request asks for p2p pre-connect by putting "1" under "p2p_pre_connect" in
        // the preferred capabilities.
        createModel.getAccessInfo = new MoziCoreGetAccessInfoModel();
        createModel.getAccessInfo.preferCapabilities = new HashMap<>();
        createModel.getAccessInfo.preferCapabilities.put("p2p_pre_connect", "1");
        createModel.orgId = request.orgId;
        createModel.needCallMembers = request.getNeedCallMembers();

        createModel.lastRoomId = request.getLastRoomId();
        return createModel;
    }

    /**
     * Builds the conference-creation model from a request, using conversationTime as the start
     * time, and a null request yields an empty model. Unlike toCreateRoomModel, every callee id is
     * listed regardless of a last room id, and no nicks are attached.
     */
    @NonNull
    public static MoziConferenceCreateModel toConferenceCreateModel(CreateConfRequest request, long conversationTime) {
        MoziConferenceCreateModel createModel = new MoziConferenceCreateModel();
        if (request == null) {
            return createModel;
        }

        if (request.getCalleeIds() != null) {
            createModel.calleeList = new LinkedList<>();
            for (String userId : request.getCalleeIds()) {
                MoziConfUserModel uid = new MoziConfUserModel();
                uid.userId = userId;
                createModel.calleeList.add(uid);
            }
        }
        // Throws NullPointerException when no UserInfo instance is registered with
        // ServiceLocator3; the returned value is otherwise unused and callerNick is sent empty.
        Objects.requireNonNull(ServiceLocator3.get(UserInfo.class));
        createModel.callerNick = "";
        createModel.title = request.getTitle();
        if (request.getConfType() != null) {
            createModel.confType = request.getConfType().name();
        }
        createModel.bizType = request.getBizType();

        // A VideoTalk request is sent as a VideoConf conference with bizType "single_talk", so the
        // confType set just above is replaced in that case.
        if (request.getConfType() == ConfType.VideoTalk) {
            createModel.confType = ConfType.VideoConf.name();
            createModel.bizType = "single_talk";
        }
        createModel.conversationId = request.getConversationId();
        createModel.startTime = conversationTime;
        createModel.extInfo = request.getExtInfo();
        createModel.licenseMap = request.getLicenseInfo();
        createModel.lockStatus = request.getLockStatus();
        return createModel;
    }

    /**
     * Converts a local member into a user model for reporting, or returns null when the member or
     * its member info is null. Identity fields come from toConfUserModel. Mic and camera status
     * take values from currentMemberMediaStatus when present and otherwise from the member's own
     * flags, using 2 for open and 1 for closed.
     */
    public static MoziConfUserModel toParticipantUserModel(ConferenceClient conferenceClient, ConfMember confMember, Map<Integer, Integer> currentMemberMediaStatus) {
        MoziConfUserModel moziConfUserModel = null;
        if (confMember != null && (moziConfUserModel = ModelConvertor.toConfUserModel(confMember.getMemberInfo())) != null) {
            // Members still being invited or in the default state have not joined, so their
            // participant id is cleared.
            if (confMember.getAttendState() == ConfMember.AttendState.Inviting || confMember.getAttendState() == ConfMember.AttendState.Default) {
                moziConfUserModel.participantId = null;
            }
            // Key 9 of the media status map overrides the mic status and key 8 the camera status.
            // For example, a map {9=1} reports the mic as 1 even when isMicOpen() is true, while
            // the camera falls back to the member flag.
            if (currentMemberMediaStatus != null && currentMemberMediaStatus.containsKey(9)) {
                moziConfUserModel.micStatus = currentMemberMediaStatus.get(9);
            } else {
                moziConfUserModel.micStatus = confMember.isMicOpen() ? 2 : 1;
            }
            if (currentMemberMediaStatus != null && currentMemberMediaStatus.containsKey(8)) {
                moziConfUserModel.cameraStatus = currentMemberMediaStatus.get(8);
            } else {
                moziConfUserModel.cameraStatus = confMember.isCameraEnabled() ? 2 : 1;
            }
            moziConfUserModel.attendStatus = confMember.getAttendState().code;
            moziConfUserModel.subStatus = confMember.getSubCode();
            moziConfUserModel.screenSharingStatus = confMember.isScreenPublishing() ? 1 : 0;
            moziConfUserModel.audioSharingStatus = confMember.isAudioSharing() ? 1 : 0;

            // The screen-share stream id is set only for the local member while it is publishing a
            // screen.
            if (confMember.isSelf() && confMember.isScreenPublishing()) {
                moziConfUserModel.screenSharingStreamId = MoziConfUtils.getScreenCastVideoId(conferenceClient);
            }

            // Mic and camera stream ids are filled only for the local member and only when a
            // client is available to read them from.
            if (conferenceClient != null && confMember.isSelf()) {
                moziConfUserModel.micStreamId = MoziConfUtils.getCameraAudioId(conferenceClient);
                moziConfUserModel.cameraStreamId = MoziConfUtils.getCameraVideoId(conferenceClient);
            }

            // The device media status object is attached empty whenever the client has a player
            // state; none of its fields are set here.
            if (conferenceClient != null && conferenceClient.getPlayerState() != null) {
                moziConfUserModel.userDeviceMediaStatusDTO = new MoziUserDeviceMediaStatusDTO();
            }
        }
        return moziConfUserModel;
    }

    /**
     * Makes a new instance of clazz through its no-argument constructor. It then copies each field
     * declared directly on the source's class into the target field of the same name, but only
     * when both declare exactly the same generic type. Inherited fields are not visited, because
     * getDeclaredFields lists only the class's own fields. Returns null for a null source or
     * class, or when instantiation fails.
     */
    @Nullable
    public static <S, T> T copyFields(S source, Class<T> clazz) {
        if (source == null || clazz == null) {
            return null;
        }
        T newObj = null;
        try {
            newObj = clazz.newInstance();
        } catch (Throwable th) {
            AppLogger.errorWithTrace(TAG, "convert newInstance error: ", th.getCause());
            return null;
        }
        Field[] fields = source.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // getDeclaredField throws when the target has no such field. That failure, like
                // any failure on set, is logged at info level and the remaining fields are still
                // copied, so a partly filled object can be returned.
                Field gField = clazz.getDeclaredField(field.getName());

                // Comparing generic types means a List<String> field is not copied into a
                // List<Object> field, even though the raw types match.
                if (field.getGenericType().equals(gField.getGenericType())) {
                    gField.setAccessible(true);
                    gField.set(newObj, field.get(source));
                }
            } catch (Throwable th) {
                AppLogger.infoAll(TAG, "convert field error: ", source.getClass(), "->", clazz, ", ", String.valueOf(th.getCause()));
            }
        }
        return newObj;
    }

    /**
     * Returns null for a null model. Otherwise the index is converted to an int through
     * ConvertUtil2, and the unsupported-uid list reference is assigned directly.
     */
    public static EngineIndexResult toEngineIndexResult(MoziGetEngineIndexResultModel model) {
        EngineIndexResult result = null;
        if (model != null) {
            result = new EngineIndexResult();
            result.index = ConvertUtil2.toInt(model.index);
            result.notSupportedUidList = model.notSupportedUidList;
        }
        return result;
    }

    /**
     * Builds a conference info holder whose type comes from the model's confType, defaulting to
     * VideoConf when that string is null. It then fills the holder through fillConfInfo with no
     * client, so the picture-in-picture status is never applied on this path.
     */
    public static ConfInfoHolder toConfInfo(MoziConfInfoModel moziConfInfoModel) {
        if (moziConfInfoModel == null) {
            return null;
        }

        ConfType confType = ConfType.VideoConf; // 默认为视频会议
        String confTypeStr = moziConfInfoModel.confType;
        if (confTypeStr != null) {
            confType = ConfType.fromValue(confTypeStr);
        }

        ConfInfoHolder conferenceInfo = new ConfInfoHolder(confType);
        ModelConvertor.fillConfInfo(moziConfInfoModel, conferenceInfo, null);
        return conferenceInfo;
    }

    /**
     * Copies each source into a new clazz instance with copyFields and drops sources whose copy
     * yields null. The sources list must be non-null because it is iterated directly; an empty
     * list gives an empty result.
     */
    @NonNull
    public static <S, T> List<T> convertList(List<S> sources, Class<T> clazz) {
        ArrayList<T> targetList = new ArrayList<>();
        for (S source : sources) {
            T dest = ModelConvertor.copyFields(source, clazz);
            if (dest == null) {
                continue;
            }
            targetList.add(dest);
        }
        return targetList;
    }

    /**
     * Maps a group config model into MeetingGroupConfig, returning null for a null model. A
     * missing status defaults to 2; flags go through ConvertUtil2.toBooleanLoose, and numeric
     * fields through toLong or toInt.
     */
    @Nullable
    public static MeetingGroupConfig toMeetingGroupConfig(MoziMeetingGroupConfigModel model) {
        if (model == null) {
            return null;
        }

        MeetingGroupConfig meetingGroupConfig = new MeetingGroupConfig();
        meetingGroupConfig.status = model.status == null ? 2 : model.status;
        meetingGroupConfig.allowLeaveFreely = ConvertUtil2.toBooleanLoose(model.allowLeaveFreely);
        meetingGroupConfig.allowJoinFreely = ConvertUtil2.toBooleanLoose(model.allowJoinFreely);
        meetingGroupConfig.allowAutoAnswer = ConvertUtil2.toBooleanLoose(model.allowAutoAnswer);

        meetingGroupConfig.startTime = ConvertUtil2.toLong(model.startTime);
        meetingGroupConfig.maxDuration = ConvertUtil2.toLong(model.maxDuration);
        meetingGroupConfig.delayCloseTime = ConvertUtil2.toInt(model.delayCloseTime);
        meetingGroupConfig.overtime = ConvertUtil2.toBooleanLoose(model.overtime);
        meetingGroupConfig.allowOvertimePrompt = ConvertUtil2.toBooleanLoose(model.allowOvertimePrompt);
        meetingGroupConfig.allowDelayCloseTime = ConvertUtil2.toBooleanLoose(model.allowDelayCloseTime);
        return meetingGroupConfig;
    }

    /**
     * Copies the four base permission fields into the outgoing model, so version and attributes
     * are not sent; null input gives null.
     */
    public static MoziPermissionInfoModel toPermissionInfoModel(StreamPermissionInfo permissionInfo2) {
        if (permissionInfo2 == null) {
            return null;
        }
        MoziPermissionInfoModel permissionInfoModel = new MoziPermissionInfoModel();
        permissionInfoModel.permissionKey = permissionInfo2.permissionKey;
        permissionInfoModel.state = permissionInfo2.state;
        permissionInfoModel.subState = permissionInfo2.subState;
        permissionInfoModel.stateDescription = permissionInfo2.stateDescription;
        return permissionInfoModel;
    }

    /**
     * Reverses toPermissionInfoModel, converting state and subState to ints. Version and
     * attributes are read only when the extended-info switch is on; with it off, they keep the
     * defaults of a new StreamPermissionInfo.
     */
    public static StreamPermissionInfo fromPermissionInfoModel(MoziPermissionInfoModel permissionInfoModel) {
        if (permissionInfoModel == null) {
            return null;
        }
        StreamPermissionInfo permissionInfo2 = new StreamPermissionInfo();
        permissionInfo2.permissionKey = permissionInfoModel.permissionKey;
        permissionInfo2.state = ConvertUtil2.toInt(permissionInfoModel.state);
        permissionInfo2.subState = ConvertUtil2.toInt(permissionInfoModel.subState);
        permissionInfo2.stateDescription = permissionInfoModel.stateDescription;

        if (ConfSwitches.isExtendedInfoEnabled()) {
            permissionInfo2.version = ConvertUtil2.toLong(permissionInfoModel.version);
            permissionInfo2.attributes = permissionInfoModel.attributes;
        }
        return permissionInfo2;
    }

    /**
     * Converts each entry with fromPermissionInfoModel under the same key, so a null model value
     * becomes a null value in the result rather than being dropped. A null map returns null, while
     * an empty map returns an empty HashMap.
     */
    public static Map<String, StreamPermissionInfo> convertPermissionInfoMap(Map<String, MoziPermissionInfoModel> permissionInfoModelMap) {
        if (permissionInfoModelMap == null) {
            return null;
        }
        Map<String, StreamPermissionInfo> permissionInfo2Map = new HashMap<>();
        Set<Map.Entry<String, MoziPermissionInfoModel>> entries = permissionInfoModelMap.entrySet();
        for (Map.Entry<String, MoziPermissionInfoModel> entry : entries) {
            String key = entry.getKey();
            MoziPermissionInfoModel value = entry.getValue();
            permissionInfo2Map.put(key, fromPermissionInfoModel(value));
        }
        return permissionInfo2Map;
    }

    /**
     * Only the user id and device id are carried into the permission user model.
     */
    public static MoziPermissionUserModel toPermissionUserModel(MeetingUser meetingUser) {
        if (meetingUser == null) {
            return null;
        }
        MoziPermissionUserModel permissionUserModel = new MoziPermissionUserModel();
        permissionUserModel.userId = meetingUser.userId;
        permissionUserModel.deviceId = meetingUser.deviceId;
        return permissionUserModel;
    }

    /**
     * Always returns a list, empty for null or empty input; null entries are skipped because
     * toPermissionUserModel returns null for them.
     */
    public static List<MoziPermissionUserModel> toPermissionUserModels(List<MeetingUser> identities) {
        List<MoziPermissionUserModel> permissionUserModels = new LinkedList<>();
        if (!CollectionUtils2.isEmpty(identities)) {
            for (MeetingUser identity : identities) {
                MoziPermissionUserModel uid = toPermissionUserModel(identity);
                if (uid == null) {
                    continue;
                }
                permissionUserModels.add(uid);
            }
        }
        return permissionUserModels;
    }

    /**
     * Copies identity fields from a user model into a new MeetingUser keyed by its user id.
     * Returns null when either argument is null, even though the client is not otherwise read
     * here.
     */
    public static MeetingUser toUserIdentity(ConferenceClient conferenceClient, MoziConfUserModel userModel) {
        if (userModel == null || conferenceClient == null) {
            return null;
        }

        MeetingUser meetingUser = new MeetingUser(userModel.userId);
        meetingUser.uidDomain = userModel.uidDomain;
        meetingUser.protocol = userModel.protocol;
        meetingUser.participantId = userModel.participantId;
        meetingUser.deviceId = userModel.deviceId;
        meetingUser.deviceType = userModel.deviceType;
        meetingUser.nick = userModel.nick;
        meetingUser.originalNick = userModel.originalNick;
        meetingUser.avatarMediaId = userModel.avatarMediaId;
        return meetingUser;
    }

    /**
     * Copies identity fields from a MeetingUser into a new user model, returning null for a null
     * user; originalNick is not among the copied fields.
     */
    public static MoziConfUserModel toConfUserModel(MeetingUser meetingUser) {
        if (meetingUser == null) {
            return null;
        }

        MoziConfUserModel userModel = new MoziConfUserModel();
        userModel.userId = meetingUser.userId;
        userModel.participantId = meetingUser.participantId;
        userModel.deviceId = meetingUser.deviceId;
        userModel.uidDomain = meetingUser.uidDomain;
        userModel.protocol = meetingUser.protocol;
        userModel.deviceType = meetingUser.deviceType;
        userModel.nick = meetingUser.nick;
        userModel.avatarMediaId = meetingUser.avatarMediaId;
        return userModel;
    }

    /**
     * Turns invite objects into user models, returning null rather than an empty list for null or
     * empty input. Invites for which isInvite() is true go through buildSipUserModel, passing
     * subject as the uid domain override and token as ext info. The others are looked up by uid,
     * and entries that yield no model are dropped.
     */
    public static List<MoziConfUserModel> toConfUserModels(ConferenceClient conferenceClient, List<InviteObject> inviteObjects) {
        if (inviteObjects == null || inviteObjects.isEmpty()) {
            return null;
        }

        List<MoziConfUserModel> userModels = new LinkedList<>();
        for (InviteObject conferenceInvite : inviteObjects) {
            MoziConfUserModel userModel = null;
            if (conferenceInvite.isInvite()) {
                userModel = buildSipUserModel(conferenceClient,
                        conferenceInvite.uid, conferenceInvite.destination, conferenceInvite.nick, conferenceInvite.subject, conferenceInvite.token);
            } else {
                userModel = buildUserModelById(conferenceClient, conferenceInvite.uid);
            }

            if (userModel != null) {
                userModels.add(userModel);
            }
        }
        return userModels;
    }

    /**
     * Works like toPermissionUserModels but produces full identity models through toConfUserModel;
     * null or empty input gives an empty list.
     */
    public static List<MoziConfUserModel> toConfUserModelList(List<MeetingUser> meetingUsers) {
        List<MoziConfUserModel> userModels = new LinkedList<>();
        if (!CollectionUtils2.isEmpty(meetingUsers)) {
            for (MeetingUser identity : meetingUsers) {
                MoziConfUserModel uid = toConfUserModel(identity);
                if (uid == null) {
                    continue;
                }
                userModels.add(uid);
            }
        }
        return userModels;
    }

    /**
     * Builds a user model for a user id, filling participant, device, domain, protocol and device
     * type from the matching local member when one is found. The client must be non-null because
     * it is dereferenced without a check, and the nick is always an empty string.
     */
    @NonNull
    public static MoziConfUserModel buildUserModelById(ConferenceClient conferenceClient, String userId) {
        MoziConfUserModel uid = new MoziConfUserModel();
        uid.userId = userId;
        uid.nick = ""; //mark 这个不知道是干什么的
        ConfMember crossPackageConfMember = conferenceClient.findLocalStream(userId);
        if (crossPackageConfMember != null) {
            // When the remote feature switch is on and the found member is a PSTN user, its
            // session and device fields are left unset, so only userId and the empty nick are
            // sent.
            if (!conferenceClient.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.FIX_PTSN_USER_RE_INVITE_BUG_250626) || !crossPackageConfMember.isConfPstnUser()) {
                uid.participantId = crossPackageConfMember.getSessionId();
                uid.deviceId = crossPackageConfMember.getDeviceId();
                if (crossPackageConfMember.getMemberInfo() != null) {
                    uid.uidDomain = crossPackageConfMember.getMemberInfo().uidDomain;
                } else {
                    // A member without member info still gets its other fields; only uidDomain
                    // stays unset, and a warning is logged.
                    AppLogger.warn(TAG, "[convertUserModelList] uidDomain null: UserAgent null");
                }
                uid.protocol = crossPackageConfMember.getProtocol();
                uid.deviceType = crossPackageConfMember.getDeviceType();
            }
        }
        return uid;
    }

    /**
     * Builds a SIP user model and returns null when both uid and phone are empty. A uid is
     * preferred as the user id and gets a fixed domain string; with only a phone, the domain is
     * "SIP". A non-empty uidDomain argument replaces either default. For example, an empty uid,
     * phone "555" and empty uidDomain give userId "555", protocol "sip", domain "SIP" and device
     * type "phone".
     */
    @Nullable
    public static MoziConfUserModel buildSipUserModel(ConferenceClient conferenceClient, String uid, String phone,
                                                      String nick, String uidDomain, String sipOwnerInfoString) {
        MoziConfUserModel userModel = new MoziConfUserModel();
        if (!TextUtils.isEmpty(uid)) {
            userModel.userId = uid;
            userModel.protocol = SIP_PROTOCOL;
            userModel.uidDomain = "DingTalk";
            userModel.deviceType = "phone";
        } else if (!TextUtils.isEmpty(phone)) {
            userModel.userId = phone;
            userModel.protocol = SIP_PROTOCOL;
            userModel.uidDomain = "SIP";
            userModel.deviceType = "phone";
        } else {
            return null;
        }
        if (!TextUtils.isEmpty(uidDomain)) {
            userModel.uidDomain = uidDomain;
        }
        userModel.nick = nick;
        // The member lookup uses uid, not the user id chosen above, so a phone-only entry is
        // looked up with its empty uid.
        ConfMember confMember = conferenceClient.findLocalStream(uid);
        if (confMember != null) {
            userModel.participantId = confMember.getSessionId();
        }
        // The caller's owner info string is sent as the model's ext info.
        userModel.extInfo = sipOwnerInfoString;
        return userModel;
    }

    /**
     * Converts the callee list of a PSTN invite request into SIP user models. It returns null when
     * the client, the request or the callee list is missing or empty. The unified-user-model
     * switch is read once before the loop. With the switch off, models are built inline without
     * the uid domain override or ext info, and the member is found with a PackageNameFilter over
     * the entry. With it on, each entry goes through buildSipUserModel, and in both branches
     * entries with neither uid nor phone are skipped.
     */
    public static List<MoziConfUserModel> toSipUserModels(ConferenceClient conferenceClient, PstnInviteRequest memberSource) {
        List<MoziConfUserModel> userModels;
        if (conferenceClient == null || memberSource == null || memberSource.getCalleeList() == null || memberSource.getCalleeList().isEmpty()) {
            return null;
        }

        userModels = new LinkedList<>();
        final boolean DO_CONCERTS_ENABLED = ConfSwitches.useUnifiedUserModel(conferenceClient);

        for (MemberEntry memberEntry : memberSource.getCalleeList()) {
            MoziConfUserModel userModel;
            if (!DO_CONCERTS_ENABLED) {
                userModel = new MoziConfUserModel();
                String uid = memberEntry.getUid();
                String phone = memberEntry.getPhone();
                if (!TextUtils.isEmpty(uid)) {
                    userModel.userId = uid;
                    userModel.protocol = "sip";
                    userModel.uidDomain = "DingTalk";
                    userModel.deviceType = "phone";
                } else if (!TextUtils.isEmpty(phone)) {
                    userModel.userId = phone;
                    userModel.protocol = "sip";
                    userModel.uidDomain = "SIP";
                    userModel.deviceType = "phone";
                } else {
                    continue;
                }
                userModel.nick = memberEntry.getNick();
                ConfMember confMember = conferenceClient.findStreamBy(new PackageNameFilter(memberEntry));
                if (confMember != null) {
                    userModel.participantId = confMember.getSessionId();
                }
                userModels.add(userModel);
            } else {
                userModel = buildSipUserModel(conferenceClient,
                        memberEntry.getUid(), memberEntry.getPhone(), memberEntry.getNick(), memberEntry.getUidDomain(), memberEntry.getExtInfo());
                if (userModel != null) {
                    userModels.add(userModel);
                }
            }
        }
        return userModels;
    }

    /**
     * Builds one user model per id, returning null when the client or the id list is null. Unlike
     * the other list builders, every id produces an entry, null ids included, so the result
     * matches userIds in size and order.
     */
    public static List<MoziConfUserModel> toUserModelsByIds(ConferenceClient conferenceClient, List<String> userIds) {
        if (conferenceClient == null || userIds == null) {
            return null;
        }
        List<MoziConfUserModel> userModels = new LinkedList<>();
        final boolean DO_CONCERTS_ENABLED = ConfSwitches.useUnifiedUserModel(conferenceClient);
        for (String userId : userIds) {
            MoziConfUserModel moziConfUserModel = null;
            // With the unified switch off, this inline path matches buildUserModelById except that
            // PSTN members are not excluded by the remote feature switch.
            if (!DO_CONCERTS_ENABLED) {
                moziConfUserModel = new MoziConfUserModel();
                moziConfUserModel.userId = userId;
                moziConfUserModel.nick = ""; //mark 这个不知道是干什么的
                ConfMember crossPackageConfMember = conferenceClient.findLocalStream(userId);
                if (crossPackageConfMember != null) {
                    moziConfUserModel.participantId = crossPackageConfMember.getSessionId();
                    moziConfUserModel.deviceId = crossPackageConfMember.getDeviceId();
                    if (crossPackageConfMember.getMemberInfo() != null) {
                        moziConfUserModel.uidDomain = crossPackageConfMember.getMemberInfo().uidDomain;
                    } else {
                        AppLogger.warn(TAG, "[convertUserModelList] uidDomain null: UserAgent null");
                    }
                    moziConfUserModel.protocol = crossPackageConfMember.getProtocol();
                    moziConfUserModel.deviceType = crossPackageConfMember.getDeviceType();
                }
            } else {
                moziConfUserModel = buildUserModelById(conferenceClient, userId);
            }
            userModels.add(moziConfUserModel);
        }
        return userModels;
    }

    /**
     * Copies conference-level fields from the model into the holder and does nothing when either
     * is null. client is optional and is used only to decide whether the picture-in-picture status
     * is applied.
     */
    public static void fillConfInfo(MoziConfInfoModel model, ConfInfoHolder holder,
                                    @Nullable ConferenceClient client) {
        if (model == null || holder == null) {
            return;
        }

        holder.setConfId(model.conferenceId);
        holder.setChatId(model.conversationId);
        // Start time is set only while the holder still has 0, so later updates keep the first
        // value; when the model has no start time, the current wall-clock time is used.
        if (holder.getStartTime() == 0) {
            holder.setStartTime(model.startTime != null ? model.startTime : System.currentTimeMillis());
        }
        holder.setTitle(model.title);
        holder.setBizType(model.bizType);
        holder.setExtInfo(model.extInfo);
        holder.setRoomCode(model.roomCode);
        holder.setPstnNum(model.pstnNum);
        holder.setGlobalConfigVersion(model.globalConfigVersion);
        // Live status and the full live info are both taken only when the model carries live info;
        // otherwise the holder keeps its previous values.
        if (model.liveInfo != null) {
            holder.setLiveStatus(model.liveInfo.status);
        }
        if (model.lockStatus != null) {
            ConfInfoHolder.ConfLockState.fromValue(model.lockStatus);
        }
        if (model.lastModifyTime != null) {
            holder.setLastModifyTime(model.lastModifyTime);
        }
        if (model.liveInfo != null) {
            holder.setLiveInfo(model.liveInfo);
        }
        if (model.controlInfo != null) {
            holder.setControlInfo(model.controlInfo);
        }
        holder.setFallbackScreenSharingUid(model.onScreenSharingStatusUid);
        holder.setScreenSharingParticipantId(model.onScreenSharingParticipantId);
        long orgId = ConvertUtil2.toLong(model.orgId);
        holder.setOrgId(orgId);
        ConfInfoHolder.NickLockState.fromValue(ConvertUtil2.toInt(model.nickLockStatus));
        boolean cameraNumLimited = ConvertUtil2.toBooleanLoose(model.cameraOpenNumUpperLimited);
        holder.setCameraOpenNumLimited(cameraNumLimited);

        if (model.onScreenSharingStartTime != null) {
            holder.setFallbackScreenSharingTime(ConvertUtil2.parseLong(model.onScreenSharingStartTime));
        }
        // The member list is rebuilt only when the waiting room status is 1 and a user list is
        // present. Users with empty ids are skipped, and admitted stays null for users without a
        // waiting-room member config. For example, users "a" with admitted 1 and "" give a list
        // holding only the pair ("a", 1).
        if (model.waitingRoomConfigModel != null &&
                model.waitingRoomConfigModel.status == 1 && model.userList != null) {
            ArrayList<NameCodePair> liveUserList = new ArrayList<>();
            for (MoziConfUserModel moziConfUserModel : model.userList) {
                if (!TextUtils.isEmpty(moziConfUserModel.userId)) {
                    Integer admitted = null;
                    if (moziConfUserModel.waitingRoomMemberConfigModel != null) {
                        admitted = moziConfUserModel.waitingRoomMemberConfigModel.admitted;
                    }
                    liveUserList.add(new NameCodePair(moziConfUserModel.userId, admitted));
                }
            }
            holder.setMembers(liveUserList);
        }
        // The multi-client flag is derived from the ext info map by MoziConfUtils rather than from
        // a dedicated field.
        boolean multiClientEnabled = MoziConfUtils.parseMultiClientEnabled(model.extInfo);
        holder.setMultiClientEnabled(multiClientEnabled);

        // mainHost is taken only when the extended-info switch is on.
        if (ConfSwitches.isExtendedInfoEnabled()) {
            holder.setMainHost(model.mainHost);
        }

        if (model.moziConfExtensionAppSetting != null) {
            holder.setParticipants(ExtensionAppSetting.fromModels(model.moziConfExtensionAppSetting));
        }

        // creator becomes ownerUid and creatorNick is stored in inviteUrl. autoJoin is recomputed
        // only when the app config flag is on; otherwise it keeps its previous value.
        holder.ownerUid = model.creator;
        holder.inviteUrl = model.creatorNick;
        if (AppContext3.ConfigHolder.INSTANCE.getConfig().isEnabled(ConfigFlags.Keys.CONF_INFO_PASS_ALLOW_CHANGE_NICK_FLAG)) {
            holder.autoJoin = ConfHelper.canChangeNickFromInfo(model, true);
        }

        // The raw model is stored on the holder after all derived fields have been set.
        holder.setConfInfo(model);
        //OPT_SCREEN_SMALL_WINDOW开关打开且pipStatus存在时，更新小窗状态
        if (client != null) {
            boolean useSmallWin = client.getSessionConfig().
                    getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW);
            if (useSmallWin && model.pipStatus != null) {
                holder.setPipStatus(model.pipStatus);
            }
        }
    }

    /**
     * 将MoziConfUserModel中的字段拷贝到ConfMember中
     */
    @Deprecated
    public static void applyUserModelLegacy(MoziConfUserModel userModel, ConfMember confMember,
                                            ConferenceClient client, OperatorInfo operator) {
        // Passes null as roleExtra, so role flags are set without extra role data.
        applyUserModel(userModel, confMember, null, client, operator);
    }

    /**
     * 将MoziConfUserModel中的字段拷贝到ConfMember中
     */
    public static void applyUserModel(MoziConfUserModel userModel, ConfMember confMember, String roleExtra,
                                      ConferenceClient client, OperatorInfo operator) {
        // Any null among the user model, member or client makes this a no-op. Updates run in a
        // fixed order: media state, role, timestamps and extras, identity fields, attend state,
        // and then the chat state read back from the extras just set.
        if (userModel == null || confMember == null || client == null) {
            return;
        }
        int subState = ConvertUtil2.toInt(userModel.subStatus);
        int newStatus;
        // For remote members, the mic and camera flags follow status 2 (open) and 1 (closed), and
        // any other value leaves them unchanged. This media update is skipped entirely while
        // client.shouldBlock() is true, and the session id is replaced even by a null participant
        // id.
        if (!confMember.isSelf()) {
            if (!client.shouldBlock()) {
                if (userModel.micStatus != null) {
                    if (userModel.micStatus == 2) {
                        confMember.setMicOpen(true);
                    } else if (userModel.micStatus == 1) {
                        confMember.setMicOpen(false);
                    }
                }
                if (userModel.cameraStatus != null) {
                    if (userModel.cameraStatus == 2) {
                        confMember.setCameraOpen(true);
                    } else if (userModel.cameraStatus == 1) {
                        confMember.setCameraOpen(false);
                    }
                }
            }
            confMember.setSessionId(userModel.participantId);
        } else {
            // For the local member, the raw statuses are stored as they are instead of being
            // reduced to open or closed.
            if (userModel.micStatus != null) {
                confMember.setMicStatus(userModel.micStatus);
            }
            if (userModel.cameraStatus != null) {
                confMember.setCameraStatus(userModel.cameraStatus);
            }
            // With the config enabled, an incoming subStatus of 22 or 23 keeps the member's
            // current sub code instead of adopting the new one.
            if (AppContext3.ConfigHolder.getInstance().getConfig().enabled) {
                // 后台返回这两种子状态时保持原子状态
                if (ConvertUtil2.toInt(userModel.subStatus) == 22
                        || ConvertUtil2.toInt(userModel.subStatus) == 23) {
                    subState = confMember.getSubCode();
                }
            }
        }
        confMember.setRoleFlags(ConvertUtil2.toInt(userModel.role), roleExtra, operator);
        newStatus = ConvertUtil2.toInt(userModel.attendStatus);
        ConfMember.AttendState newAttendState = ConfMember.AttendState.fromCode(newStatus);

        // The start timestamp is updated only when the new attend state is Active.
        if (newAttendState == ConfMember.AttendState.Active) {
            confMember.setStartTimestamp(ConvertUtil2.toLong(userModel.startTimestamp));
        }

        confMember.setRecording(ConvertUtil2.toInt(userModel.recordStatus) == 1);
        // Extras are set here before setChatState below, which reads "personality_status" back
        // from the callback hub.
        confMember.getCallbackHub().setExtras(MapUtils2.toMap(userModel.extInfo));
        confMember.setRangPlatforms(userModel.rangPlatforms);

        if (userModel.groupType != null) {
            confMember.setGroupType(userModel.groupType);
        }

        confMember.setLastModifyTime(ConvertUtil2.toLong(userModel.lastModifyTime));
        ClientType clientType = null;
        // The client scope comes from the "source" attribute and is reset to null when that
        // attribute is absent.
        if (userModel.attributes != null && userModel.attributes.containsKey("source")) {
            clientType = ClientType.fromValue(userModel.attributes.get("source"));
        }
        confMember.setClientScope(clientType);
        confMember.setCallerUserId(userModel.callerUserId);

        // getMemberInfo is dereferenced without a null check, so the member must already hold
        // identity info.
        MeetingUser selfUser = confMember.getMemberInfo();
        selfUser.avatarMediaId = userModel.avatarMediaId;
        confMember.setNickname(userModel.nick, ConfMember.ChangeReason.Unknown);
        selfUser.originalNick = userModel.originalNick;

        // Pinyin nicks are copied only when the pinyin switch is on for this client; otherwise the
        // earlier values stay.
        if (ConfSwitches.isPinyinEnabled(client)) {
            selfUser.nickPinyin = userModel.nickPinyin;
            selfUser.originalNickPinyin = userModel.originalNickPinyin;
        }

        // Multilingual nicks are keyed by the lowercased language code. Entries with an empty
        // language are skipped, a repeated language keeps the last nick, and existing entries for
        // other languages are not removed.
        if (!CollectionUtils2.isEmpty(userModel.multilingualNick)) {
            for (MoziConfOrgMultilingualNick value : userModel.multilingualNick) {
                if (StringUtils9.isEmpty(value.lang) == false) {
                    selfUser.multilingualNicks.put(value.lang.toLowerCase(), value.nick);
                }
            }
        }
        selfUser.deviceId = userModel.deviceId;
        selfUser.protocol = userModel.protocol;
        selfUser.deviceType = userModel.deviceType;
        if (userModel.userAgent != null) {
            selfUser.platform = userModel.userAgent.platform;
        }
        // Applies the subState computed above, which may be the member's kept sub code, together
        // with the reject description and the pdp code converted to an int.
        confMember.setAttendState(newAttendState,
                subState,
                userModel.rejectDescription,
                ConvertUtil2.toInt(userModel.pdpCode),
                userModel.pdpDesc);

        confMember.setExtraInfo(userModel.attributes);
        // The hand state is read from the "personality_status" extra that was set earlier in this
        // method.
        confMember.setChatState(ConfMember.HandState.fromValue(confMember.getCallbackHub().getProperty(
                "personality_status")));
        // Media streams are replaced only when the model carries extension app user info;
        // otherwise the previous streams stay.
        if (userModel.moziConfExtensionAppUserInfo != null) {
            confMember.setMediaStreams(ThirdPartyAppUser.fromUserInfos(userModel.moziConfExtensionAppUserInfo));
        }
        confMember.setMultiClientInfo(MultiDeviceState.fromSessionInfo(userModel.multiDeviceSessionInfo));
    }

    /**
     * 通过MoziConfUserModel创建ConfMember对象
     */
    @Deprecated
    public static ConfMember createParticipant(MoziConfUserModel userModel, boolean isSelfUser, boolean flags, ConferenceClient client, OperatorInfo operator, boolean setSecondary) {
        // Creates a member for the client with identity from toUserIdentity, then fills it with
        // applyUserModel using a null roleExtra. The secondary flag is set only when setSecondary
        // is true, so flags is ignored otherwise. With a null client, the identity is null and
        // applyUserModel returns without changes.
        ConfMember.Builder memberBuilder = new ConfMember.Builder(client);
        memberBuilder.memberInfo = ModelConvertor.toUserIdentity(client, userModel);
        memberBuilder.selfFlag = isSelfUser;
        if (setSecondary) {
            memberBuilder.secondaryFlag = flags;
        }

        ConfMember confMember = memberBuilder.build();
        ModelConvertor.applyUserModel(userModel, confMember, null, client, operator);
        return confMember;
    }
}
