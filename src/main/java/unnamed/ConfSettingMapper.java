/*
 * Turns a conference info model and a per-user setting model into a ControlSetting for one
 * MeetingLockType. The static toSettingState hands every request to one shared Factory, whose
 * create method switches on the type. Most cases read a single conference-level setting value into
 * the conference flag and fix the user flag at Disabled. InnerMemberTag and EnableCloudRecord do
 * the reverse, and LockNick reads both models. Some cases return a ControlSetting subclass that
 * also carries an org id, a message or a screen-privacy strategy. A null model or setting at any
 * level turns into a null value handed to FeatureFlag's fromValue, and types with no case get both
 * flags Disabled.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.CloudRecordSettingDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.InnerOrgMemberTagSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.InnerOrgSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.LockCameraSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.LockMicSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.LockModifyMuteOnJoinDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.LockNickSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.LockRoomSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotAllowApplyCloudRecordSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.NotAllowShowProfileSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.OnlyHostAnnotationSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.OnlyHostInMeetingChatSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.OnlyHostScreenShareSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.ScreenPrivacySettingDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.ScreenPrivacyStrategyDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.SharingQueueSettingDTO;
import com.alibaba.android.mozisdk.mozi.idl.models.WaitingRoomSetting;
import com.alibaba.android.mozisdk.mozi.idl.models.WaterMarkSetting;

import unnamed.ControlSetting.FeatureFlag;
import unnamed.ControlSetting.*;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConfSettingMapper {
    /**
     * Created once through the one-argument constructor and shared by every toSettingState call.
     * It keeps no state, so sharing it has no effect on results.
     */
    @NonNull
    public static final Factory factory = new Factory(null);

    @StaticAccess
    @NonNull
    public static final ControlSetting toSettingState(@Nullable MoziConfInfoModel confInfo, @Nullable MoziUserSettingModel userConfInfo, @NonNull MeetingLockType type) {
        // Either model may be null. The result for a missing setting then depends only on how
        // fromValue treats a null value.
        return factory.create(confInfo, userConfInfo, type);
    }

    public static final class Factory {
        /**
         * Factory holds no fields, so this constructor and the marker one produce equivalent
         * instances.
         */
        public Factory() {

        }

        /**
         * Map [MoziConfInfoModel] to [ControlSetting].
         *
         * @param moziConfInfoModel conference setting
         * @param moziUserSettingModel [MoziUserSettingModel]
         * @param meetingFeatureFlagType desired setting type
         * @return desired setting state
         */
        @StaticAccess
        @NonNull
        public final ControlSetting create(@Nullable MoziConfInfoModel moziConfInfoModel, @Nullable MoziUserSettingModel moziUserSettingModel,
                                         @NonNull MeetingLockType meetingFeatureFlagType) {
            // Both stay null unless a case fills them in. privacyStrategy is set only for
            // LockScreenSecurity, and message only for InnerMemberTag, LockNick and
            // EnableCloudRecord.
            ScreenPrivacyStrategyDTO privacyStrategy = null;
            String message = null;
            switch (meetingFeatureFlagType) {
                // Room lock: reads confSettingModel.lockRoomSetting.value from the conference
                // model. The user model is not consulted.
                case LockConf: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    LockRoomSetting lockRoomSetting;
                    String value;
                    // Each assignment inside the condition runs only if the link before it was
                    // non-null, so a null model, settings model or room-lock setting all end in
                    // value = null, not in an exception.
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (lockRoomSetting = confSettingModel.lockRoomSetting) != null) {
                        value = lockRoomSetting.value;
                    } else {
                        value = null;
                    }
                    // Passes only the value. Bit 2 in the mask leaves fromValue's second parameter
                    // at its default, which the EnableCloudRecord case sets explicitly instead.
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    // Conference-only settings always report the user side as Disabled.
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Waiting room follows the same pattern as LockConf: the conference flag comes
                // from waitingRoomSetting.value and the user flag is Disabled.
                case WaitingRoom: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    WaitingRoomSetting waitingRoomSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (waitingRoomSetting = confSettingModel.waitingRoomSetting) != null) {
                        value = waitingRoomSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Internal-only conference. Unlike the other cases, the setting object itself is
                // kept, because both its value and its orgId are needed.
                case InnerConf: {
                    MoziConfSettingModel confSettingModel;
                    InnerOrgSetting innerOrgSetting;
                    // When only the settings model is present but innerOrgSetting is null,
                    // innerOrgSetting ends up null, just as when the models are missing.
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null) {
                        innerOrgSetting = confSettingModel.innerOrgSetting;
                    } else {
                        innerOrgSetting = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(FeatureFlag.INSTANCE,
                            innerOrgSetting != null ? innerOrgSetting.value : null, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    // The org id is null whenever the setting is missing, so InnerConfFlags can
                    // carry a null orgId next to a flag derived from a null value.
                    Long orgId = innerOrgSetting != null ? innerOrgSetting.orgId : null;
                    return new InnerConfFlags(confFlag, userFlag, orgId);
                }
                // Member tag is a per-user setting: the conference flag is fixed at Disabled and
                // the user flag comes from moziUserSettingModel.innerOrgMemberTagSetting.value.
                // The conference model is ignored.
                case InnerMemberTag: {
                    FeatureFlag confFlag = FeatureFlag.Disabled;
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    InnerOrgMemberTagSetting innerOrgMemberTagSetting;
                    String value;
                    if (moziUserSettingModel != null
                            && (innerOrgMemberTagSetting = moziUserSettingModel.innerOrgMemberTagSetting) != null) {
                        value = innerOrgMemberTagSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag userFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    // The message comes from the tag setting's content field, not an alertMessage.
                    // It stays null when the user model or its tag setting is absent.
                    if (moziUserSettingModel != null) {
                        InnerOrgMemberTagSetting tagSetting = moziUserSettingModel.innerOrgMemberTagSetting;
                        if (tagSetting != null) {
                            message = tagSetting.content;
                        }
                    }
                    return new InnerMemberTagFlags(confFlag, userFlag, message);
                }
                // Watermark: the conference flag comes from waterMarkSetting.value and the user
                // flag is Disabled.
                case WaterMark: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    WaterMarkSetting waterMarkSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (waterMarkSetting = confSettingModel.waterMarkSetting) != null) {
                        value = waterMarkSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Host-only screen sharing: the conference flag comes from
                // onlyHostScreenShareSetting.value and the user flag is Disabled.
                case LockScreenShare: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    OnlyHostScreenShareSetting onlyHostScreenShareSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (onlyHostScreenShareSetting = confSettingModel.onlyHostScreenShareSetting) != null) {
                        value = onlyHostScreenShareSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Host-only annotation: the conference flag comes from
                // onlyHostAnnotationSetting.value and the user flag is Disabled.
                case LockAnnotation: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    OnlyHostAnnotationSetting onlyHostAnnotationSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (onlyHostAnnotationSetting = confSettingModel.onlyHostAnnotationSetting) != null) {
                        value = onlyHostAnnotationSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Mic lock: the conference flag comes from lockMicSetting.value and the user flag
                // is Disabled.
                case LockMic: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    LockMicSetting lockMicSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (lockMicSetting = confSettingModel.lockMicSetting) != null) {
                        value = lockMicSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Camera lock: the conference flag comes from lockCameraSetting.value and the user
                // flag is Disabled.
                case LockCamera: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    LockCameraSetting lockCameraSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (lockCameraSetting = confSettingModel.lockCameraSetting) != null) {
                        value = lockCameraSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Host-only in-meeting chat: the conference flag comes from
                // onlyHostInMeetingChatSetting.value and the user flag is Disabled.
                case LockChat: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    OnlyHostInMeetingChatSetting onlyHostInMeetingChatSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (onlyHostInMeetingChatSetting = confSettingModel.onlyHostInMeetingChatSetting) != null) {
                        value = onlyHostInMeetingChatSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Nickname lock is the only case that derives both flags. The conference flag
                // comes from the conference model's lockNickSetting and the user flag from the
                // user model's own lockNickSetting. The two are read independently, so one may be
                // missing while the other is set.
                case LockNick: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    LockNickSetting lockNickSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (lockNickSetting = confSettingModel.lockNickSetting) != null) {
                        value = lockNickSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    LockNickSetting userLockNickSetting;
                    String userValue;
                    // This reuses the companion obtained for the conference flag. A null user
                    // model or user lockNickSetting gives userValue = null.
                    if (moziUserSettingModel != null && (userLockNickSetting = moziUserSettingModel.lockNickSetting) != null) {
                        userValue = userLockNickSetting.value;
                    } else {
                        userValue = null;
                    }
                    FeatureFlag userFlag = FeatureFlag.Companion.fromValue$default(companion, userValue, null, 2, null);
                    // The alert message is taken from the user-side lockNickSetting only, never
                    // from the conference one.
                    if (moziUserSettingModel != null) {
                        LockNickSetting alertSetting = moziUserSettingModel.lockNickSetting;
                        if (alertSetting != null) {
                            message = alertSetting.alertMessage;
                        }
                    }
                    return new LockNickFlags(confFlag, userFlag, message);
                }
                // Cloud-record application lock: the conference flag comes from
                // notAllowApplyCloudRecordSetting.value and the user flag is Disabled.
                case LockCloudRecord: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    NotAllowApplyCloudRecordSetting notAllowApplyCloudRecordSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (notAllowApplyCloudRecordSetting = confSettingModel.notAllowApplyCloudRecordSetting) != null) {
                        value = notAllowApplyCloudRecordSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Cloud recording is per-user: the conference flag is fixed at Disabled and the
                // user flag comes from the user model's cloudRecordSetting.
                case EnableCloudRecord: {
                    FeatureFlag confFlag = FeatureFlag.Disabled;
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    CloudRecordSettingDTO cloudRecordSetting;
                    String value;
                    if (moziUserSettingModel != null && (cloudRecordSetting = moziUserSettingModel.cloudRecordSetting) != null) {
                        value = cloudRecordSetting.value;
                    } else {
                        value = null;
                    }
                    // The only case that passes FeatureFlag.Enabled as the second argument to
                    // fromValue. Every other case leaves that argument at its default.
                    FeatureFlag userFlag = companion.fromValue(value, FeatureFlag.Enabled);
                    // The alert message comes from the same cloudRecordSetting and is null when
                    // the user model or setting is absent.
                    if (moziUserSettingModel != null) {
                        CloudRecordSettingDTO alertSetting = moziUserSettingModel.cloudRecordSetting;
                        if (alertSetting != null) {
                            message = alertSetting.alertMessage;
                        }
                    }
                    return new CloudRecordFlags(confFlag, userFlag, message);
                }
                // Profile viewing lock: the conference flag comes from
                // notAllowShowProfileSetting.value and the user flag is Disabled.
                case LockViewProfile: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    NotAllowShowProfileSetting notAllowShowProfileSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (notAllowShowProfileSetting = confSettingModel.notAllowShowProfileSetting) != null) {
                        value = notAllowShowProfileSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Screen security: the conference flag comes from screenPrivacySetting.value, and
                // the same setting also supplies the privacy strategy.
                case LockScreenSecurity: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    ScreenPrivacySettingDTO screenPrivacySetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (screenPrivacySetting = confSettingModel.screenPrivacySetting) != null) {
                        value = screenPrivacySetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    // The model chain is walked a second time to reach the strategy. It is null
                    // whenever any link is missing, and then ScreenSecurityFlags receives a null
                    // strategy.
                    if (moziConfInfoModel != null) {
                        MoziConfSettingModel strategyConfSetting = moziConfInfoModel.confSettingModel;
                        if (strategyConfSetting != null) {
                            ScreenPrivacySettingDTO strategySetting = strategyConfSetting.screenPrivacySetting;
                            if (strategySetting != null) {
                                privacyStrategy = strategySetting.screenPrivacyStrategy;
                            }
                        }
                    }
                    return new ScreenSecurityFlags(confFlag, userFlag, privacyStrategy);
                }
                // Mute-on-join modification lock: the conference flag comes from
                // lockModifyMuteOnJoinSetting.value and the user flag is Disabled.
                case LockModifyMuteOnJoin: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    LockModifyMuteOnJoinDTO lockModifyMuteOnJoinSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (lockModifyMuteOnJoinSetting = confSettingModel.lockModifyMuteOnJoinSetting) != null) {
                        value = lockModifyMuteOnJoinSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                // Sharing queue: the conference flag comes from sharingQueueSetting.value and the
                // user flag is Disabled.
                case SharingQueue: {
                    FeatureFlag.Companion companion = FeatureFlag.INSTANCE;
                    MoziConfSettingModel confSettingModel;
                    SharingQueueSettingDTO sharingQueueSetting;
                    String value;
                    if (moziConfInfoModel != null && (confSettingModel = moziConfInfoModel.confSettingModel) != null
                            && (sharingQueueSetting = confSettingModel.sharingQueueSetting) != null) {
                        value = sharingQueueSetting.value;
                    } else {
                        value = null;
                    }
                    FeatureFlag confFlag = FeatureFlag.Companion.fromValue$default(companion, value, null, 2, null);
                    FeatureFlag userFlag = FeatureFlag.Disabled;
                    return new ControlSetting(confFlag, userFlag);
                }
                default: {
                    // Any lock type without its own case yields a plain ControlSetting with both
                    // flags Disabled, whatever the models hold.
                    FeatureFlag disabled = FeatureFlag.Disabled;
                    return new ControlSetting(disabled, disabled);
                }
            }
        }

        /**
         * The argument is ignored. This is the constructor the static factory field uses, with
         * null.
         */
        public Factory(DefaultConstructorMarker marker) {

        }

    }
}
