/*
 * Reads each migrate-room push model and logs its migration type, execution delay and conference
 * id. It then copies those three values into a new session message and dispatches that message
 * asynchronously. It sends one message for each non-null model.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziMigrateRoomPushModel;

import java.util.List;

/**
 * Handles room migration push messages.
 */
public class MigrateRoomPushHandler extends PushHandler<MoziMigrateRoomPushModel> {

    /**
     * Same string the log call in handlePush passes as a literal.
     */
    public static final String TAG = "ConfMigrateMsgPushHandler";

    public MigrateRoomPushHandler() {
        super(9, MoziMigrateRoomPushModel.class);
    }

    @Override
    public void handlePush(List<MoziMigrateRoomPushModel> pushModels, long pPlayTimeMillis) {
        // A list CollectionUtils2 reports as empty does nothing; null entries inside a list are
        // skipped.
        if (!CollectionUtils2.isEmpty(pushModels)) {
            for (MoziMigrateRoomPushModel pushModel : pushModels) {
                if (pushModel != null) {
                    DebugLog2.info("ConfMigrateMsgPushHandler", StringUtils9.concat("receive migrate msg push, type = ",
                            String.valueOf(pushModel.migrateType),
                            ", execDelay = ", String.valueOf(pushModel.execDelayTimeMillis),
                            ", confId = ", pushModel.conferenceId));

                    MoziMessage.SessionMessage message = new MoziMessage.SessionMessage();
                    // Mapping: conferenceId goes to requestId, migrateType to sessionToken, and
                    // execDelayTimeMillis to sessionTimestamp.
                    message.requestId = pushModel.conferenceId;
                    message.sessionToken = pushModel.migrateType;
                    message.sessionTimestamp = pushModel.execDelayTimeMillis;

                    PushDispatcher.getInstance().dispatchAsync(message);
                }
            }
        }
    }
}
