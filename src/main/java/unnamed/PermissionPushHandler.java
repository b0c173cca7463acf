/*
 * Receives batches of permission push models, logs each one, and sends each as a PermissionMessage
 * through the shared PushDispatcher. The base PushHandler is built with the id 10 and the model
 * class. Each entry is handled on its own, so one bad entry does not stop the rest of the batch.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionPushModel;

import java.util.List;

public class PermissionPushHandler extends PushHandler<MoziPermissionPushModel> {

    public static final String PUSH_TAG = "ConfPermissionPushHandler";

    public PermissionPushHandler() {
        // The number and class are handed to PushHandler, which is not shown here.
        super(10, MoziPermissionPushModel.class);
    }

    @Override
    public void handlePush(List<MoziPermissionPushModel> results, long pushType) {
        // Nothing is logged or dispatched when the helper reports the batch empty.
        if (CollectionUtils2.isEmpty(results)) {
            return;
        }
        for (MoziPermissionPushModel result : results) {
            // a null entry is skipped; the rest of the batch is still processed
            if (result == null) {
                continue;
            }
            String cmdInfo;
            // A null permission list is logged as the literal "null list" but is still dispatched
            // below.
            if (result.permissionInfoList == null) {
                cmdInfo = "null list";
            } else {
                final StringBuilder builder = new StringBuilder();
                // Entries are joined with commas and wrapped in brackets, for example two entries
                // give "[key=a ...],[key=b ...]"; null entries are left out of the log text only.
                for (MoziPermissionInfoModel permissionInfo : result.permissionInfoList) {
                    if (permissionInfo == null) {
                        continue;
                    }
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append('[');
                    builder.append(permissionInfo(permissionInfo));
                    builder.append(']');
                }
                cmdInfo = builder.toString();
            }
            DebugLog2.log(PUSH_TAG, StringUtils9.concat(
                    "receive permission push, roomId = ", String.valueOf(result.roomId),
                    StringConcat2.concat(", permission info ", cmdInfo)
            ));
            final MoziMessage.PermissionMessage cmdId = new MoziMessage.PermissionMessage();
            cmdId.requestId = result.roomId;
            // The original list, null entries included, is passed on unchanged.
            cmdId.permissions = result.permissionInfoList;
            // Dispatch is asynchronous, so handling of the message may finish after this method
            // returns.
            PushDispatcher.InstanceHolder.getInstance().dispatchAsync(cmdId);
        }
    }

    /**
     * Builds one line of log text, for example "key=mic uid=42 state=1 substate=0"; a null user
     * prints as "null".
     */
    public final String permissionInfo(MoziPermissionInfoModel pushModel) {
        final StringBuilder builder = new StringBuilder().append("key=");
        builder.append(pushModel.permissionKey).append(" uid=");

        builder.append(pushModel.user == null ? "null" : pushModel.user.userId).append(" state=");
        builder.append(pushModel.state).append(" substate=");
        builder.append(pushModel.subState);
        String pushModelStr = builder.toString();

        return pushModelStr;
    }
}
