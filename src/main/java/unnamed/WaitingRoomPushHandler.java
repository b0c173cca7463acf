/*
 * Receives batches of waiting-room member-status push models, logs each one, and sends each as a
 * WaitingRoomMessage through the shared PushDispatcher. The base PushHandler is built with the id
 * 11 and the model class. Entries are handled one by one, so a null entry does not stop the rest
 * of the batch.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMemberInfo;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziWaitingRoomMemberStatusPushModel;

import java.util.List;

/**
 * ConfWaitingRoomPushHandler
 */
public class WaitingRoomPushHandler extends PushHandler<MoziWaitingRoomMemberStatusPushModel> {
    public static final String TAG = "ConfWaitingRoomPushHandler";

    public WaitingRoomPushHandler() {
        super(11, MoziWaitingRoomMemberStatusPushModel.class);
    }

    @Override
    public void handlePush(List<MoziWaitingRoomMemberStatusPushModel> models, long pushStartTimeInSecond) {
        // Nothing is logged or dispatched when the helper reports the batch empty.
        if (CollectionUtils2.isEmpty(models)) {
            return;
        }

        for (MoziWaitingRoomMemberStatusPushModel model : models) {
            // a null entry is skipped; the rest of the batch is still processed
            if (model == null) {
                continue;
            }

            String membersStr;
            // A null member list is logged as "null list" but still dispatched as null.
            if (model.members == null) {
                membersStr = "null list";
            } else {
                StringBuilder sb = new StringBuilder();
                // Members are joined as "[uid=1 showJoinNotice=true],[uid=2
                // showJoinNotice=false]"; null members are left out of the log text only.
                for (MoziWaitingRoomMemberInfo member : model.members) {
                    if (member == null) {
                        continue;
                    }

                    if (sb.length() > 0) {
                        sb.append(',');
                    }

                    sb.append('[').append(describeMember(member)).append(']');
                }

                membersStr = sb.toString();
            }

            DebugLog2.log(TAG, StringUtils9.concat("receive waiting room push, changeScene = ",
                    String.valueOf(model.changeScene), ", members = ", membersStr,
                    ", confId = ", model.roomId));

            MoziMessage.WaitingRoomMessage push = new MoziMessage.WaitingRoomMessage();

            // The room id is passed as the message's request id.
            push.requestId = model.roomId;

            push.changeScene = model.changeScene;
            // The member list is passed as it is, null entries included.
            push.members = model.members;

            // Dispatch is asynchronous, so handling may finish after this method returns.
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(push);
        }
    }

    /**
     * The caller must pass a non-null member; the loop above skips null ones before calling this.
     */
    public final String describeMember(MoziWaitingRoomMemberInfo member) {
        return "uid=" + member.uid + " showJoinNotice=" + member.showJoinNotice;
    }
}
