/*
 * Static helpers, with no state, that answer questions about a conference from three sources: the
 * backend's conference and user models, the local ConferenceClient's stream, camera and transport
 * info, and services looked up through ServiceLocator3. Most checks accept null and fall back to
 * false, "", "unknown" or an empty list instead of throwing. Several helpers work together for
 * multi-device joins. supportMultiClient needs "1" both in the conference's ext-info JSON and in
 * the user's attributes. The find and list helpers pick out active entries whose device id differs
 * from AppConfig's. disableAudioForMultiClient leaves a marker that isMultiClientAudioDisabled
 * reads later. fetchJoinInfo is the one asynchronous path and relays a join-info RPC to a
 * callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import unnamed.StringUtils;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMemberConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.doraemon.Doraemon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Utils
 */
public class MoziConfUtils {
    public static final String TAG = "MoziConfUtils";

    /**
     * Value of the "bizScene" entry, in the map parsed from a conference id, that marks a
     * classroom conference.
     */
    public static final String CLASSROOM_SCENE = "classroom";
    /** The conference type (the create answer's mode, the info's confType) of a large conference. */
    public static final String LARGE_CONF_TYPE = "large";

    /**
     * The constant is compared first, so a null confType gives false instead of throwing.
     */
    public static boolean isLargeConf(MoziConfInfoModel confInfo) {
        return confInfo != null && LARGE_CONF_TYPE.equals(confInfo.confType);
    }
    
    /**
     * groupType is a boxed Integer, so it is checked for null before being unboxed; only the value
     * 1 counts as a group user.
     */
    public static boolean isGroupUser(MoziConfUserModel user) {
        if (user != null && user.groupType != null) {
            return user.groupType == 1;
        }
        return false;
    }


    /**
     * Tests bit 0x4 of the role flags; a null member gives false. isAudioAllowed uses this to
     * choose the translator rule.
     */
    public static boolean hasFlagBit4(ConfMember stream) {
        return stream != null && (stream.getRoleFlags() & 0x00000004) != 0;
    }

    /**
     * The setting reads inverted: "0" turns the feature on and any other non-blank value turns it
     * off, so "0" gives true and "1" gives false. A blank or missing value, or a null client,
     * returns defEnable.
     */
    public static boolean isMuteTranslatorEnabled(ConferenceClient conversationCore, boolean defEnable) {
        if (conversationCore != null) {
            String enableMuteTranslator = conversationCore.getCameraInfo().getString("enableMuteTranslator");
            if (!StringUtils.isBlank(enableMuteTranslator)) {
                return "0".equals(enableMuteTranslator);
            }
        }
        return defEnable;
    }

    /**
     * True only when the user converts to the Active attend state and the attributes map holds
     * exactly "1" under "enable_multi_device_join"; a null user or null attributes gives false.
     */
    public static boolean isMultiDeviceJoinEnabled(MoziConfUserModel mActiveUserModel) {
        if (mActiveUserModel != null) {
            Integer attendStatus = mActiveUserModel.attendStatus;
            if (ConvertUtil2.toInt(attendStatus) == ConfMember.AttendState.Active.code) {
                Map<String,String> attributes = mActiveUserModel.attributes;
                if (attributes != null) {
                    return ("1".equals(attributes.get("enable_multi_device_join")));
                }
            }
        }
        return false;
    }

    /**
     * Reads the flag from a ConfInfoHolder; isLocalNormalVideoConf reads the same kind of flag
     * from the client's stream info. Each gives false on null.
     */
    public static boolean isSessionNormalVideoConf(ConfInfoHolder conferenceHolder) {
        return conferenceHolder != null && conferenceHolder.isVideoMeeting();
    }

    public static boolean isLocalNormalVideoConf(ConferenceClient conversationCore) {
        return conversationCore != null && conversationCore.getStreamInfo() != null && conversationCore.getStreamInfo().isVideoMeeting();
    }
    public static boolean isSessionSingleTalk(ConfInfoHolder conferenceHolder) {
        return conferenceHolder != null && conferenceHolder.isSingleTalk();
    }

    public static boolean isLocalSingleTalk(ConferenceClient conversationCore) {
        return conversationCore != null && conversationCore.getStreamInfo() != null && conversationCore.getStreamInfo().isSingleTalk();
    }

    /**
     * Audio counts as enabled unless the stream info's scene code is exactly "2". A null client or
     * a null user id returns true before the stream info is read.
     */
    public static boolean isLocalAudioEnabled(ConferenceClient conversationCore) {
        return conversationCore == null || conversationCore.getUserId() == null || !TextUtils.equals(conversationCore.getStreamInfo().getSceneCode(), "2");
    }

    /**
     * Stores the string "true" under a transport-info key; isMultiClientAudioDisabled reads that
     * key back. A null client makes this a no-op.
     */
    public static void disableAudioForMultiClient(ConferenceClient conversationCore) {
        if (conversationCore == null) {
            return;
        }
        conversationCore.getTransportInfo().putString("k_local_ext_multi_client_joined_disable_audio", String.valueOf(true));
    }

    /**
     * Both levels must agree: the conference's ext-info JSON must enable multi-device joins, and
     * then so must the user's attributes. A null conference or null ext info returns false without
     * reading the user.
     */
    public static boolean supportMultiClient(MoziConfInfoModel confInfoModel, MoziConfUserModel userModel) {
        if (confInfoModel != null && confInfoModel.extInfo != null) {
            boolean confMultiClientEnabled = parseMultiClientEnabled(confInfoModel.extInfo);
            if (!confMultiClientEnabled) {
                DebugLog2.log(TAG, "supportMultiClient conf multi client not enabled");
                return false;
            }
            boolean userMultiClientEnabled = isMultiDeviceJoinEnabled(userModel);
            DebugLog2.log(TAG, "supportMultiClient userMultiClientEnabled=" + userMultiClientEnabled);
            return userMultiClientEnabled;
        }
        return false;
    }

    /**
     * Returns the holder's scene code, or "unknown" when the holder is null.
     */
    public static String getUserId(ConfInfoHolder conferenceHolder) {
        if (conferenceHolder == null) {
            return "unknown";
        }
        return conferenceHolder.getSceneCode();
    }

    /**
     * Same fallback as getUserId, but it reads the client's stream info, and a null stream info
     * also gives "unknown".
     */
    public static String getLocalUserId(ConferenceClient conversationCore) {
        if (conversationCore == null || conversationCore.getStreamInfo() == null) {
            return "unknown";
        }
        return conversationCore.getStreamInfo().getSceneCode();
    }

    /**
     * If MoziConfAppService cannot be found, the callback gets a "no app service" error straight
     * away and no request is sent. Otherwise the request carries apiVersion 1, and the RPC's
     * success or failure (code and message) is passed to the callback.
     */
    public static void fetchJoinInfo(String conferenceId, String meetingPwd, final ResultCallback16<MoziGetJoinInfoResultModel> callback) {
        AppLogger.info(TAG, "getJoinInfo");
        MoziConfAppService confAppService = ServiceLocator3.get(MoziConfAppService.class);
        if (confAppService == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.ofMessage("no app service"));
            return;
        }
        MoziGetJoinInfoModel param = new MoziGetJoinInfoModel();
        param.conferenceId = conferenceId;
        param.apiVersion = 1;
        param.meetingPassword = meetingPwd;
        confAppService.getJoinInfo(param, MessageIdGenerator.wrap(new RpcHandler<MoziGetJoinInfoResultModel>() {
            @Override
            public void onSuccess(MoziGetJoinInfoResultModel result) {
                CallbackUtils3.notifySuccess(callback, result);
            }

            @Override
            public void onFailure(String code, String msg, Throwable error) {
                CallbackUtils3.notifyError(callback, ErrorFactory.ofCodeAndMessage(code, msg));
            }
        }));
    }

    /**
     * With appendDeviceSuffix false the id comes back unchanged; otherwise id, an underscore and
     * suffix are passed to StringConcat.concat.
     */
    public static String buildSuffixedId(String id, String suffix, boolean appendDeviceSuffix) {
        if (appendDeviceSuffix) {
            return StringConcat.concat(id, "_", suffix);
        }
        return id;
    }

    /**
     * Returns the first Active entry in joinList whose device id differs from this device's. The
     * user id is not checked, so the entry can belong to anyone; null when there is no match or
     * the list is empty.
     */
    public static MoziConfUserModel findRemoteJoinedUser(MoziGetJoinInfoResultModel joinInfo, Context context) {
        if (joinInfo == null || CollectionUtils2.isEmpty(joinInfo.joinList)) {
            return null;
        }

        for (MoziConfUserModel joined : joinInfo.joinList) {
            if (joined != null && ConvertUtil2.toInt(joined.attendStatus) == ConfMember.AttendState.Active.code) {
                if (!TextUtils.equals(joined.deviceId, AppConfig.INSTANCE.getDeviceId(context))) {
                    return joined;
                }
            }
        }
        return null;
    }

    /**
     * Like findRemoteJoinedUser, but the entry must also belong to the current account. Returns
     * only the first match, and null when the current uid is empty.
     */
    public static MoziConfUserModel findOtherSelfDevice(List<MoziConfUserModel> joinedUsers, Context context) {
        if (CollectionUtils2.isEmpty(joinedUsers)) {
            return null;
        }
        UserInfo userInfo = ServiceLocator3.get(UserInfo.class);
        String uid = userInfo == null ? "" : userInfo.getUid();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        for (MoziConfUserModel joined : joinedUsers) {
            if (joined != null && ConvertUtil2.toInt(joined.attendStatus) == ConfMember.AttendState.Active.code) {
                if (TextUtils.equals(joined.userId, uid)) {
                    if (!TextUtils.equals(joined.deviceId, AppConfig.INSTANCE.getDeviceId(context))) {
                        return joined;
                    }
                }
            }
        }
        return null;
    }

    @NonNull
    public static List<MoziConfUserModel> listOtherSelfDevices(List<MoziConfUserModel> joinedUsers, Context context) {
        if (CollectionUtils2.isEmpty(joinedUsers)) {
            return new ArrayList<>();
        }
        UserInfo userInfo = ServiceLocator3.get(UserInfo.class);
        String uid = userInfo == null ? "" : userInfo.getUid();
        if (TextUtils.isEmpty(uid)) {
            return new ArrayList<>();
        }
        List<MoziConfUserModel> others = new ArrayList<>();
        for (MoziConfUserModel joined : joinedUsers) {
            if (joined != null && ConvertUtil2.toInt(joined.attendStatus) == ConfMember.AttendState.Active.code) {
                if (TextUtils.equals(joined.userId, uid)) {
                    if (!TextUtils.equals(joined.deviceId, AppConfig.INSTANCE.getDeviceId(context))) {
                        others.add(joined);
                    }
                }
            }
        }
        return others;
    }

    public static String getCameraVideoId(ConferenceClient client) {
        return getStreamId(client, "camera", StreamMediaType.Video);
    }

    public static String getCameraAudioId(ConferenceClient client) {
        return getStreamId(client, "camera", StreamMediaType.Audio);
    }

    public static String getScreenCastVideoId(ConferenceClient conversationCore) {
        return getStreamId(conversationCore, "screen-cast", StreamMediaType.Video);
    }

    /**
     * With split streams the publisher gives a separate id per media type for the prefix.
     * Otherwise audio and video share the default id for the prefix. Returns "" when the client or
     * its video settings are null.
     */
    public static String getStreamId(ConferenceClient client, String prefix, StreamMediaType type) {
        if (client != null) {
            CallSession session = client.getVideoSettings();
            if (session != null) {
                if (session.isSplitStream()) {
                    return session.getPublisher().getStreamId(prefix, type);
                }
                return session.getPublisher().getDefaultStreamId(prefix);
            }
        }
        return "";
    }

    public static String getDeviceId() {
        return AppConfig.INSTANCE.getDeviceId(Doraemon.getContext());
    }

    /**
     * Returns the first non-null user whose userId equals the current uid, or null when none
     * matches.
     */
    public static MoziConfUserModel findSelfUser(MoziConfInfoModel confInfo) {
        if (confInfo == null || CollectionUtils2.isEmpty(confInfo.userList)) {
            return null;
        }

        for (MoziConfUserModel user : confInfo.userList) {
            if (user != null && TextUtils.equals(user.userId, getCurrentUid())) {
                return user;
            }
        }
        return null;
    }

    /**
     * An empty currentUid falls back to the logged-in uid. The same user on this device gives
     * (true, false); the same user on another device gives (false, true); a different user gives
     * (false, false). The two flags are never both true.
     */
    public static ConfMember.Flags computeAccessState(String userId, String deviceId, @Nullable String currentUid) {
        String uid = StringUtils9.isEmpty(currentUid) ? getCurrentUid() : currentUid;
        boolean userInitiatedJoin = StringUtils9.isEqual(uid, userId);
        boolean multiClient = false;
        if (userInitiatedJoin) {
            multiClient = !StringUtils9.isEqual(getDeviceId(), deviceId);
            if (multiClient) {
                userInitiatedJoin = false;
            }
        }
        return new ConfMember.Flags(userInitiatedJoin, multiClient);
    }

    @NonNull
    public static String getCurrentUid() {
        UserInfo userInfo = ServiceLocator3.get(UserInfo.class);
        String uid = userInfo == null ? "" : userInfo.getUid();
        return uid == null ? "" : uid;
    }

    /**
     * Returns 0 when the input is invalid, the waiting room is absent or its status is not 1, or
     * the user list is empty. For the matching user, admitted null or 2 gives 1, admitted 3 gives
     * 2, and any other value (for example 1) gives 0. A user not found in the list also gives 1.
     */
    public static int getWaitingRoomJoinResult(String mActiveUserId, MoziConfInfoModel confInfo) {
        if (confInfo == null || TextUtils.isEmpty(mActiveUserId)) {
            DebugLog2.log(TAG, "getJoinResult invalid params");
            return 0;
        }
        MoziWaitingRoomConfigModel waitingRoomConfigModel = confInfo.waitingRoomConfigModel;
        if (waitingRoomConfigModel == null) {
            DebugLog2.log(TAG, "getJoinResult waiting room not enabled");
            return 0;
        }
        if (waitingRoomConfigModel.status == null || waitingRoomConfigModel.status != 1) {
            DebugLog2.log(TAG, "getJoinResult waiting room not enabled");
            return 0;
        }
        List<MoziConfUserModel> userList = confInfo.userList;
        if (userList == null || userList.isEmpty()) {
            DebugLog2.log(TAG, "getJoinResult userList is null or empty");
            return 0;
        }
        for (MoziConfUserModel moziConfUserModel : confInfo.userList) {
            if (moziConfUserModel != null && mActiveUserId.equals(moziConfUserModel.userId)) {

                MoziWaitingRoomMemberConfigModel waitingRoomMemberConfigModel = moziConfUserModel.waitingRoomMemberConfigModel;
                Integer admitted = null;
                if (waitingRoomMemberConfigModel != null) {
                    admitted = waitingRoomMemberConfigModel.admitted;
                }
                DebugLog2.log(TAG, "getJoinResult admitted=" + admitted);
                if (admitted != null && admitted != 2) {
                    if (admitted == 3) {
                        return 2;
                    }
                    return 0;
                }
                return 1;
            }
        }
        return 1;
    }

    /**
     * Looks up BitnessProbe twice; true only when the service exists and reports itself enabled.
     */
    public static boolean isBitnessProbeEnabled() {
        return ServiceLocator3.get(BitnessProbe.class) != null && ServiceLocator3.get(BitnessProbe.class).isEnabled();
    }

    public static boolean isClassroomConf(ConfInfoHolder conferenceHolder) {
        if (conferenceHolder != null && conferenceHolder.getConfId() != null) {
            // The conf id is parsed into a map; the cast requires toMap to return a HashMap.
            HashMap<?, ?> queryParams = (HashMap<?, ?>) MapUtils2.toMap(conferenceHolder.getConfId());
            return CLASSROOM_SCENE.equals(queryParams.get("bizScene"));
        }
        return false;
    }

    /**
     * Same "bizScene" test as isClassroomConf, but the conference id comes from the client's
     * stream info, and a null at each step gives false.
     */
    public static boolean isClassroomSession(ConferenceClient conversationCore) {
        if (conversationCore != null && conversationCore.getStreamInfo() != null && conversationCore.getStreamInfo().getConfId() != null) {
            HashMap<?, ?> queryParams = (HashMap<?, ?>) MapUtils2.toMap(conversationCore.getStreamInfo().getConfId());
            return CLASSROOM_SCENE.equals(queryParams.get("bizScene"));
        }
        return false;
    }

    /**
     * The ext info is JSON. A null or empty string, malformed JSON, or a missing
     * "enable_multi_device_join" key (getString throws JSONException) all give false; only the
     * value "1" gives true.
     */
    public static boolean parseMultiClientEnabled(String confExtInfon) {
        if (TextUtils.isEmpty(confExtInfon)) {

            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(confExtInfon);
            String value = jsonObject.getString("enable_multi_device_join");
            return "1".equals(value);
        } catch (JSONException e) {
            DebugLog2.log(TAG, "supportMultiClient parse error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Tests bit 0x01; a null value gives false.
     */
    public static boolean isBitOneSet(@Nullable Integer originFlags) {
        if (originFlags == null) {
            return false;
        }
        return (originFlags & 0x01) != 0;
    }

    /**
     * When b is true, bit 0x02 or bit 0x08 is enough; otherwise only 0x02 counts. For flags 8 this
     * gives true with b and false without.
     */
    public static boolean isJoinBitSet(@Nullable Integer originFlags, boolean b) {
        if (originFlags == null) {
            return false;
        }
        if (b) {
            return (originFlags & 0x02) != 0 || (originFlags & 0x08) != 0;
        } else {
            return (originFlags & 0x02) != 0;
        }

    }

    /**
     * The client must not be null, because it is used without a check. Video or sharing on the
     * current stream allows audio at once. Otherwise a stream with role bit 0x4 uses the
     * translator setting, with false as its default, and any other stream gives false.
     */
    public static boolean isAudioAllowed(ConferenceClient conversationCore) {
        if (conversationCore.getCurrentStream().hasVideoOrSharing(true)) {
            return true;
        }
        else if (hasFlagBit4(conversationCore.getCurrentStream())) {
            return isMuteTranslatorEnabled(conversationCore, false);
        }
        return false;
    }

    /**
     * Needs an exact match with the one supported protocol version; a null conference gives false.
     */
    public static boolean isConfProtocolSupported(MoziConfInfoModel confInfo) {
        if (confInfo == null) {
            return false;
        }
        return ConfProtocol.SUPPORTED_VERSION.equals(confInfo.confProtocolVersion);
    }

    /**
     * Any non-empty value under the key counts as disabled, not only the "true" written by
     * disableAudioForMultiClient; a null client gives false.
     */
    public static boolean isMultiClientAudioDisabled(ConferenceClient conversationCore) {
        if (conversationCore == null) {
            return false;
        }
        String disabled = conversationCore.getTransportInfo().getString("k_local_ext_multi_client_joined_disable_audio");
        return !StringUtils9.isEmpty(disabled);
    }

    /**
     * True only for a non-null member whose priority is 1.
     */
    public static boolean isStatusOne(ConfMember stream) {
        return stream != null && stream.getPriority() == 1;
    }
}
