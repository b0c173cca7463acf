/*
 * Declares a remote service with many meeting-related operations. Each one returns void and takes
 * a ResultCallback16 as its last parameter, so results come back only through that callback. Only
 * sendText and changeMemberNick give the callback a type argument, String and
 * MoziConfCommonResult. The rest use the raw type, so callers cast whatever those callbacks
 * deliver.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;

import java.util.Map;
import androidx.annotation.NonNull;

public interface MoziRemoteService extends BaseService2 {

    /**
     * The since value is a long timestamp or counter supplied by the caller.
     */
    void fetchSince(long since, ResultCallback16 resultCallback16);

    void fetchAll(ResultCallback16 resultCallback16);

    void updateConfExtension(String firstKey, String secondKey, ResultCallback16 resultCallback16);

    /**
     * This callback is typed to deliver a String result.
     */
    void sendText(Notification2 notification2, ResultCallback16<String> resultCallback16);

    void setFlag(boolean flag, ResultCallback16 resultCallback16);

    void updateFlag(boolean flag, ResultCallback16 resultCallback16);

    void submitEntity(MeetingUser meetingUser, ResultCallback16 resultCallback16);

    void toggleFlag(boolean flag, ResultCallback16 resultCallback16);

    void queryRecord(MeetingCommand meetingCommand, ResultCallback16 resultCallback16);

    void queryByKeys(String firstKey, String secondKey, ResultCallback16 resultCallback16);

    /**
     * The submit, save and remove entity methods add a boolean flag next to the MeetingUser.
     */
    void submitEntityFlagged(MeetingUser meetingUser, boolean flag, ResultCallback16 resultCallback16);

    void saveEntityFlagged(MeetingUser meetingUser, boolean flag, ResultCallback16 resultCallback16);

    void resetFlag(boolean flag, ResultCallback16 resultCallback16);

    void sendSyncModel(PstnInviteRequest pstnInviteRequest, ResultCallback16 resultCallback16);

    void refreshAll(ResultCallback16 resultCallback16);

    void focus(MeetingUser meetingUser, ResultCallback16 resultCallback16);

    /**
     * These two methods differ only in the lock-state type they carry, NickLockState or
     * ConfLockState.
     */
    void dispatchEventB(ConfInfoHolder.NickLockState nickLockState, ResultCallback16 resultCallback16);

    void dispatchEventA(ConfInfoHolder.ConfLockState confLockState, ResultCallback16 resultCallback16);

    void sendEntityPayload(DataMessage dataMessage, ResultCallback16 resultCallback16);

    /**
     * The conference client and member are annotated non-null, while the new value string has no
     * nullability annotation.
     */
    void changeMemberNick(@NonNull ConferenceClient conferenceClient, @NonNull ConfMember confMember, String value, ResultCallback16<MoziConfCommonResult> resultCallback16);

    void clearAll(ResultCallback16 resultCallback16);

    void process(MeetingCommand meetingCommand, ResultCallback16 resultCallback16);

    void removeEntity(MeetingUser meetingUser, boolean flag, ResultCallback16 resultCallback16);

    void findByKeys(String firstKey, String secondKey, ResultCallback16 resultCallback16);

    void revokeHost(MeetingUser meetingUser, ResultCallback16 resultCallback16);

    void toggleCamera(MeetingUser meetingUser, boolean flag, ResultCallback16 resultCallback16);

    void updateSelfExtension(String firstKey, String secondKey, ResultCallback16 resultCallback16);

    void sendEntityMeta(MeetingUser meetingUser, String firstValue, String secondValue, ResultCallback16 resultCallback16);

    void setBothFlags(boolean firstFlag, boolean secondFlag, ResultCallback16 resultCallback16);

    void pingFlag(boolean flag, ResultCallback16 resultCallback16);

    void fetchEntity(MeetingUser meetingUser, ResultCallback16 resultCallback16);

    /**
     * Headers are passed as a plain String-to-String map.
     */
    void sendHeaders(Map<String, String> map, ResultCallback16 resultCallback16);

    void sendPayload(PayloadRequest payloadRequest, ResultCallback16 resultCallback16);

    void validateSettings(MeetingUser meetingUser, ResultCallback16 resultCallback16);
}
