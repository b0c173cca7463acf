/*
 * Static helpers that read and write per-conference state on a ConferenceClient: flags and ids
 * come from the string bags returned by getCameraInfo() and getTransportInfo(), lock and control
 * settings come from getStreamInfo(), and optional features come through getFeature. Most checks
 * accept a null conference and then return a fixed default, usually false, "" or null;
 * isProfileLocked defaults to true and the nick checks return the caller's fallback. Several
 * methods work in pairs: setVerifiedPassword feeds hasVerifiedPassword and needsPasswordPrompt,
 * setLaunchTime feeds getLaunchElapsed, setLicenseMap feeds getLicenseValue, and saveSessionHash
 * must run before restoreSession can return a session.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import owt.base.utils.ConvertUtil;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;

import java.util.Map;
import kotlin.collections.MapsKt;
import androidx.annotation.Nullable;

public class ConfHelper {

    public static final String TAG = "ConfHelper";
    /**
     * Key under which the accepted password is kept in the transport info bag; setVerifiedPassword
     * writes it and getVerifiedPassword reads it.
     */
    public static final String VERIFIED_PASSWORD_KEY = "verified_password";

    /**
     * True only when the "downgrade" entry of the camera info bag matches "1"; any other value, a
     * missing bag or a null conference gives false.
     */
    public static boolean isDowngraded(ConferenceClient conference) {
        if (conference != null && conference.getCameraInfo() != null) {
            return StringUtils9.isEqual("1", conference.getCameraInfo().getString("downgrade"));
        }
        return false;
    }

    /**
     * Compares the stream info lock state with LOCK; a null conference or null stream info counts
     * as unlocked.
     */
    public static boolean isLocked(ConferenceClient conference) {
        if (conference != null && conference.getStreamInfo() != null) {
            return conference.getStreamInfo().getConfLockState() == ConfInfoHolder.ConfLockState.LOCK;
        }

        return false;
    }

    public static boolean isSessionFlagX(ConferenceClient conference) {
        return conference != null && conference.getStreamInfo() != null
                && conference.getStreamInfo().isCameraLocked();
    }

    public static boolean isSessionFlagY(ConferenceClient conference) {
        return conference != null && conference.getStreamInfo() != null
                && conference.getStreamInfo().isMicLocked();
    }

    public static boolean isPlatformSupported() {
        return ScreenCaster.isAndroidQOrLater();
    }

    /**
     * Ignores its argument and returns true for any input, null included.
     */
    public static boolean isAllowed(@Nullable ConferenceClient conference) {
        return true;
    }

    /**
     * Reads the LockChat control setting; only the conference is null-checked, so getStreamInfo()
     * and the setting it returns must be non-null here.
     */
    public static boolean isChatLocked(ConferenceClient conference) {
        boolean result = false;

        if (conference != null) {
            ControlSetting flags =
                    conference.getStreamInfo().getControlSetting(MeetingLockType.LockChat);
            result = flags.isEnabled();
        }

        return result;
    }

    /**
     * Reads the marker that markFromPending writes; for a non-null conference the transport info
     * bag must exist.
     */
    public static boolean isFromPending(ConferenceClient conference) {
        return conference != null && "1".equals(conference.getTransportInfo().getString("from_pending"));
    }

    /**
     * Membership means getOrgId produced a positive id; an orgId that converts to 0 or less, or a
     * null conference, gives false.
     */
    public static boolean isInOrganization(ConferenceClient conference) {
        return getOrgId(conference) > 0;
    }

    /**
     * The invite flag is read only when hasMeetingPassword is true; without a meeting password the
     * result is false, whatever the current stream's extra holds.
     */
    public static boolean hasNoInvitePermission(ConferenceClient conference) {
        if (conference != null && hasMeetingPassword(conference)) {
            return "1".equals(conference.getCurrentStream().getExtra("noInvitePermission"));
        }

        return false;
    }

    /**
     * True when the multi-client info reports a multi-device join with a non-empty micPid; the
     * conference is dereferenced without a null check, so callers must pass a non-null one.
     */
    public static boolean hasGuestLink(ConferenceClient conference) {
        MultiDeviceState multiDeviceState = conference.getCurrentStream().getMultiClientInfo();
        if (multiDeviceState != null && multiDeviceState.multiJoined) {
            return !StringUtils9.isEmpty(multiDeviceState.micPid);
        }
        return false;
    }

    public static boolean isP2pCall(ConferenceClient conference) {
        return (conference != null && conference.getStreamInfo() != null &&
                StringUtils9.isEqual(conference.getStreamInfo().getTopic(), "p2p"));
    }

    /**
     * A blank stored password counts as not verified.
     */
    public static boolean hasVerifiedPassword(ConferenceClient conference) {
        return conference != null && !StringUtils.isBlank(getVerifiedPassword(conference));
    }

    public static boolean isScreenShareForbidden(ConferenceClient conference) {
        if (conference != null && conference.getCameraInfo() != null) {
            return StringUtils9.isEqual("1", conference.getCameraInfo().getString("screen_share_forbidden"));
        }

        return false;
    }

    public static boolean isSubtitleEnabled(ConferenceClient conference) {
        return conference != null
                && conference.getStreamInfo() != null && conference.getStreamInfo().isTranscribe();
    }

    /**
     * Needs the AsrController feature: without it the result is false even while sharing; with it,
     * video or sharing on the current stream, or an Active ASR state, gives true.
     */
    public static boolean isSharingScreen(ConferenceClient conference) {
        AsrController asrController;
        if (conference != null && (asrController = conference.getFeature(AsrController.class)) != null) {
            return (conference.getCurrentStream().hasVideoOrSharing(true) || asrController.getAsrInfo().asrState == AsrController.AsrState.Active);
        }

        return false;
    }

    /**
     * Depends only on the Android version check; the conference argument is ignored, as in
     * isPlatformSupported and isScreenCastSupported.
     */
    public static boolean isDeviceSupported(@Nullable ConferenceClient conference) {
        if (ScreenCaster.isAndroidQOrLater()) {
            return true;
        }
        return false;
    }

    public static boolean isScreenCastSupported(ConfConfig config) {
        return ScreenCaster.isAndroidQOrLater();
    }

    /**
     * Ready needs both objects and selfUser.isValid(); the conference itself is only null-checked.
     */
    public static boolean isReady(@Nullable ConferenceClient conference, @Nullable MeetingUser selfUser) {
        return conference != null && selfUser != null && selfUser.isValid();
    }

    /**
     * Any non-null conference is allowed unless it has no guest link and isSessionFlagX holds;
     * then MoziConfUtils.isAudioAllowed decides. For example, no guest link, flag X set and audio
     * disallowed gives false.
     */
    public static boolean isAccessAllowed(ConferenceClient conference) {
        boolean result = false;

        if (conference != null) {
            result = true;
            if (hasGuestLink(conference)) {
                result = true;
            } else if (isSessionFlagX(conference)) {
                result = MoziConfUtils.isAudioAllowed(conference);
            }
        }

        return result;
    }

    /**
     * A prompt is needed only when no verified password is stored and either the schedule query or
     * the join info result asks for one; once the password check passes, getStreamInfo() must be
     * non-null.
     */
    public static boolean needsPasswordPrompt(ConferenceClient conference) {
        return conference != null
                && !hasVerifiedPassword(conference)
                && (needsPasswordOnSchedule(conference.getStreamInfo().getScheduleQueryResult())
                    || needsPasswordOnJoin(conference.getStreamInfo().getJoinInfoResult()));
    }

    /**
     * needPassword is a nullable Integer; null, 0 and negatives all mean no password, so 1 is the
     * smallest value that demands one.
     */
    public static boolean needsPasswordOnJoin(MoziGetJoinInfoResultModel joinInfo) {
        return joinInfo != null && joinInfo.needPassword != null && joinInfo.needPassword > 0;
    }

    public static boolean needsPasswordOnSchedule(MoziScheduleConfQueryResultModel queryResult) {
        return queryResult != null && queryResult.needPassword != null && queryResult.needPassword > 0;
    }

    /**
     * Stores the client's hashCode so that restoreSession can tell whether the held client is the
     * same instance after recreation.
     */
    public static void saveSessionHash(ConferenceClient conference, Bundle outState) {
        if (outState != null && conference != null) {
            outState.putInt("conf_session_inst_hash", conference.hashCode());
        }
    }

    public static void markFromPending(ConferenceClient conference) {
        if (conference != null) {
            conference.getTransportInfo().putString("from_pending", "1");
        }
    }

    @Deprecated
    public static void setLicense(ConferenceClient conference, String license) {
        if (conference != null && conference.getTransportInfo() != null) {
            conference.getTransportInfo().putString("license", license);
        }
    }

    /**
     * Owned only when the whiteboard is enabled and the local stream equals the candidate by
     * equals(); a null local stream gives false.
     */
    public static boolean isWhiteboardOwnedBy(ConferenceClient conference, ConfMember participantCandidate) {
        if (!isWhiteboardEnabled(conference))
            return false;

        if (conference.getLocalStream() != null) {
            return conference.getLocalStream().equals(participantCandidate);
        }

        return false;
    }

    /**
     * Parses the JSON with MapUtils2.toMap and stores the result as an object under "license_map",
     * where getLicenseMap and getLicenseValue read it back.
     */
    public static void setLicenseMap(ConferenceClient conference, String json) {
        if (conference != null && conference.getTransportInfo() != null) {
            conference.getTransportInfo().putObject("license_map", MapUtils2.toMap(json));
        }
    }

    /**
     * Returns an empty string, not null, when the id cannot be read.
     */
    public static String getConfId(ConferenceClient conference) {
        if (conference != null && conference.getStreamInfo() != null) {
            return conference.getStreamInfo().getConfId();
        }

        return "";
    }

    public static void setVerifiedPassword(ConferenceClient conference, String password) {
        if (conference != null) {
            AppLogger.info(TAG, "setVerifiedPassword");
            conference.getTransportInfo().putString(VERIFIED_PASSWORD_KEY, password);
        }
    }

    @Nullable
    public static String getWhiteboardUrl(ConferenceClient conference) {
        if (conference != null && conference.getCameraInfo() != null) {
            return conference.getCameraInfo().getString("whiteBoardUrl");
        }

        return null;
    }

    /**
     * Measures time since the stored launch_time on the elapsedRealtime clock used by
     * markLaunchTime. For example, a stored "10000" read at 12500 returns 2500 ms. A stored value
     * that converts to 0 or less, or a missing bag, returns 0.
     */
    public static long getLaunchElapsed(ConferenceClient conference) {
        if (conference != null && conference.getTransportInfo() != null) {
            long now = SystemClock.elapsedRealtime();
            long start = ConvertUtil.toLong(conference.getTransportInfo().getString("launch_time"), 0L);
            if (start > 0) {
                return now - start;
            }
        }

        return 0L;
    }

    /**
     * Only the session is null-checked, so the camera info bag must exist.
     */
    public static String getBroadcastConversationId(ConferenceClient session) {
        if (session != null) {
            return session.getCameraInfo().getString("broadcast_conversation_id");
        }
        return null;
    }

    /**
     * Prefers the id from the ConfInfo feature when that feature exists and is enabled; otherwise
     * falls back to the "chat_conversation_id" camera info entry.
     */
    public static String getChatConversationId(ConferenceClient conference) {
        if (conference != null) {

            ConfInfo confInfo = getChatSession(conference);
            if (confInfo != null && confInfo.isEnabled()) {
                return confInfo.getChatConversationId();
            }

            return conference.getCameraInfo().getString("chat_conversation_id");
        }

        return null;
    }

    /**
     * Returns the client held by AppContext3 only if its hashCode equals the value saveSessionHash
     * wrote. Bundle.getInt yields 0 for a missing key and 0 is rejected, so a bundle without the
     * saved hash never restores a session.
     */
    public static ConferenceClient restoreSession(Bundle inState) {
        ConferenceClient session = null;

        if (inState != null) {
            AppContext3 holder = AppContext3.Companion.getInstance();
            session = holder.getConferenceClient();

            if (session != null) {
                int key = inState.getInt("conf_session_inst_hash");
                if (key == 0 || session.hashCode() != key) {
                    session = null;
                }
            }
        }

        return session;
    }

    public static long getOrgId(ConferenceClient conference) {
        if (conference != null && conference.getCameraInfo() != null) {
            return ConvertUtil.toLong(conference.getCameraInfo().getString("orgId"), 0L);
        }

        return 0;
    }

    @Deprecated
    public static String getLicense(ConferenceClient conference) {
        if (conference != null && conference.getTransportInfo() != null) {
            return conference.getTransportInfo().getString("license");
        }

        return "";
    }

    @Nullable
    public static String getLicenseValue(ConferenceClient session, String key) {
        String result = null;

        Map<String, String> map = getLicenseMap(session);
        if (map != null) {
            result = map.get(key);
        }

        return result;
    }

    /**
     * Returns the stored object only when it is a Map; the cast is unchecked, so keys and values
     * are not verified as strings until they are used.
     */
    @Nullable
    public static Map<String, String> getLicenseMap(ConferenceClient conference) {
        if (conference != null && conference.getTransportInfo() != null) {
            Object value = conference.getTransportInfo().getObject("license_map");
            if (value instanceof Map) {
                //noinspection unchecked
                return (Map<String, String>) value;
            }
        }

        return null;
    }

    @Nullable
    public static ConfInfo getChatSession(@Nullable ConferenceClient conference) {
        if (conference != null) {
            return conference.getFeature(ConfInfo.class);
        }

        return null;
    }

    /**
     * Maps the end reason code to a status: 2 gives 15480, 3 gives 15486, and any other code or a
     * null reason gives 15485.
     */
    public static int getStatusCode(ConferenceEndReason status) {
        if (status != null) {
            int type = status.code;
            if (type == 2) {
                return 15480;
            }
            if (type == 3) {
                return 15486;
            }
        }

        return 15485;
    }

    /**
     * Returns null for a null conference; otherwise the transport info bag must exist.
     */
    public static String getVerifiedPassword(ConferenceClient conference) {
        if (conference == null) {
            return null;
        }

        return conference.getTransportInfo().getString(VERIFIED_PASSWORD_KEY);
    }

    public static boolean isAiInterpreterActive(ConferenceClient conference) {

        if (conference != null && conference.getCameraInfo() != null) {
            return "1".equals(conference.getCameraInfo().getString("ai_interpreter_status"));
        }

        return false;
    }

    /**
     * Needs both the feature's presence and its isEnabled().
     */
    public static boolean isTranslationEnabled(ConferenceClient conference) {
        if (conference != null) {
            TranslationController translationController = conference.getFeature(TranslationController.class);
            return translationController != null && translationController.isEnabled();
        }

        return false;
    }

    public static boolean isMultiLanguage(ConferenceClient session) {
        if (session == null) return false;
        return "1".equals(session.getCameraInfo().getString("multi_language"));
    }

    /**
     * Only the conference is null-checked, so the camera info bag must exist.
     */
    public static boolean hasMeetingPassword(ConferenceClient conference) {
        return conference != null && "1".equals(conference.getCameraInfo().getString("hasMeetingPassword"));
    }

    public static void markLaunchTime(ConferenceClient conference) {
        setLaunchTime(conference, SystemClock.elapsedRealtime());
    }

    /**
     * Writes only when no launch_time is stored yet, so the first call wins and later calls,
     * including markLaunchTime, leave the start point unchanged.
     */
    public static void setLaunchTime(ConferenceClient conference, long launchTime) {
        if (conference != null && conference.getTransportInfo() != null) {
            if (StringUtils9.isEmpty(conference.getTransportInfo().getString("launch_time"))) {
                conference.getTransportInfo().putString("launch_time", String.valueOf(launchTime));
            }
        }
    }

    public static boolean isNickLocked(ConferenceClient conference) {
        if (conference == null) {
            return false;
        }

        ControlSetting flag = conference.getStreamInfo().getControlSetting(MeetingLockType.LockNick);
        return flag.isEnabled();
    }

    /**
     * Falls back to invokerValue when the model or its nickLockStatus is missing; otherwise the
     * status is converted to an int and must map to UNLOCK.
     */
    public static boolean isNickUnlocked(MoziConfInfoModel conferenceInfo, boolean invokerValue) {
        if (conferenceInfo == null || conferenceInfo.nickLockStatus == null) {
            return invokerValue;
        }

        int nickLockStatus = ConvertUtil.toInt(conferenceInfo.nickLockStatus);
        return ConfInfoHolder.NickLockState.fromValue(nickLockStatus) == ConfInfoHolder.NickLockState.UNLOCK;
    }

    /**
     * Enabled allows the change and Disabled forbids it outright; any other flag value defers to
     * whether the current stream has video or sharing.
     */
    public static boolean canChangeNick(ConferenceClient conference, boolean invokerValue) {
        if (conference == null) {
            return invokerValue;
        }

        ControlSetting flags = conference.getStreamInfo().getControlSetting(MeetingLockType.LockNick);
        if (flags.value == ControlSetting.FeatureFlag.Enabled) {
            return true;
        }

        if (flags.value == ControlSetting.FeatureFlag.Disabled) {
            return false;
        }

        return conference.getCurrentStream().hasVideoOrSharing(true);
    }

    /**
     * Falls back to invokerValue for a null model. Without a self user only the nick lock decides;
     * with one, the role bits checked by MoziConfUtils can also allow the change.
     */
    public static boolean canChangeNickFromInfo(MoziConfInfoModel conferenceInfo, boolean invokerValue) {
        if (conferenceInfo == null) {
            return invokerValue;
        }

        MoziConfUserModel selfUser = MoziConfUtils.findSelfUser(conferenceInfo);
        if (selfUser == null) {
            return isNickUnlocked(conferenceInfo, invokerValue);
        }
        return isNickUnlocked(conferenceInfo, invokerValue)
                || MoziConfUtils.isBitOneSet(selfUser.role)
                || MoziConfUtils.isJoinBitSet(selfUser.role, true);
    }

    /**
     * Falls back to invokerValue if the result, its allowChangeNick or its confInfo is null.
     * Otherwise allowChangeNick allows the change on its own, and when it is false the self user's
     * role bits can still allow it.
     */
    public static boolean canChangeNickFromSchedule(MoziScheduleConfQueryResultModel queryResult, boolean invokerValue) {
        if (queryResult == null || queryResult.allowChangeNick == null || queryResult.confInfo == null) {
            return invokerValue;
        }

        MoziConfUserModel selfUser = MoziConfUtils.findSelfUser(queryResult.confInfo);
        if (selfUser == null) {
            return queryResult.allowChangeNick;
        }

        return queryResult.allowChangeNick
                || MoziConfUtils.isBitOneSet(selfUser.role)
                || MoziConfUtils.isJoinBitSet(selfUser.role, true);
    }

    /**
     * Unlike the other checks, a null conference counts as locked; otherwise locked means the
     * LockViewProfile setting is exactly Enabled.
     */
    public static boolean isProfileLocked(ConferenceClient conference) {
        if (conference == null) {
            return true;
        }

        ConfInfoHolder streamInfo = conference.getStreamInfo();
        ControlSetting flags = streamInfo.getControlSetting(MeetingLockType.LockViewProfile);
        return flags.value == ControlSetting.FeatureFlag.Enabled;
    }

    /**
     * Needs "1" under whiteBoardEnable and a non-empty URL from getWhiteboardUrl, so the flag
     * without a URL counts as disabled.
     */
    public static boolean isWhiteboardEnabled(ConferenceClient conference) {
        return conference != null
                && conference.getCameraInfo() != null
                && StringUtils9.isEqual("1", conference.getCameraInfo().getString("whiteBoardEnable"))
                && !TextUtils.isEmpty(ConfHelper.getWhiteboardUrl(conference));
    }
}
