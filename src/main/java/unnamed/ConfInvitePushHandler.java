/*
 * Turns conference-invite push payloads into ConfStatusMessage objects and hands each one to the
 * shared PushDispatcher. Both push entry points lead into handleInviteList, which skips null
 * entries and calls handleInvite for each model. handlePushWithInfo passes its traceId and
 * streamId through, while handlePush passes null for both. An invite without conference info or a
 * conference id is logged and dropped, so one valid invite yields exactly one dispatched message.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInvitePushModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.OperatorInfo;

import java.util.List;

public class ConfInvitePushHandler extends PushHandler<MoziConfInvitePushModel> {

    public static final String TAG = "sl1";
    public ConfInvitePushHandler() {
        super(1, MoziConfInvitePushModel.class);
    }

    @Override
    public void handlePush(List<MoziConfInvitePushModel> list, long timestampMillis) {
        handleInviteList(list, null, timestampMillis, null);
    }

    @Override
    public void handlePushWithInfo(List<MoziConfInvitePushModel> list, String traceId, long timestampMillis, String streamId, OperatorInfo operatorInfo) {
        handleInviteList(list, traceId, timestampMillis, streamId);
    }

    public final void handleInvite(MoziConfInvitePushModel inviteModel, String traceId, long timestampMillis, String streamId) {
        // A missing confInfo or an empty conferenceId ends the call after a warning, and nothing
        // is dispatched for that invite.
        if (inviteModel == null || inviteModel.confInfo == null || TextUtils.isEmpty(inviteModel.confInfo.conferenceId)) {
            AppLogger.warn(TAG, "receive invalid conf incoming push");
            return;
        }

        MoziConfInfoModel confInfo = inviteModel.confInfo;
        AppLogger.info(TAG, "receive conf incoming push, confId=" + confInfo.conferenceId + ", msgId=" + traceId);
        MoziMessage.ConfStatusMessage confStatusMessage = new MoziMessage.ConfStatusMessage();
        // The push streamId is stored as the message's sessionId, and it is null when the invite
        // came through handlePush.
        confStatusMessage.sessionId = streamId;
        confStatusMessage.confInfo = confInfo;
        confStatusMessage.timestampMillis = timestampMillis;
        MoziConfUserModel confInviter = inviteModel.confInviter;
        // When there is no inviter, requestId is not assigned here.
        if (confInviter != null) {
            confStatusMessage.requestId = confInviter.userId;
        }
        confStatusMessage.traceId = traceId;
        confStatusMessage.status = ConvertUtil2.toInt(inviteModel.activeNum);
        // A null disablePreConnectMcs counts as false.
        confStatusMessage.isRecording = inviteModel.disablePreConnectMcs != null && inviteModel.disablePreConnectMcs.booleanValue();

        PushDispatcher.InstanceHolder.getInstance().dispatchAsync(confStatusMessage);
    }

    public final void handleInviteList(List<MoziConfInvitePushModel> list, String traceId, long timestampMillis, String streamId) {
        // The list itself must not be null, because the for-each loop would throw
        // NullPointerException. Null entries are skipped before handleInvite is called.
        for (MoziConfInvitePushModel inviteModel : list) {
            if (inviteModel != null) {
                handleInvite(inviteModel, traceId, timestampMillis, streamId);
            }
        }
    }
}
