/*
 * Receives license-info push models for the channel and message type given to the superclass,
 * acknowledges them, and on the main thread passes each model to the conference service of the
 * current session. handlePushModel logs a reason and drops the model when the model, the session
 * or the MoziConfService feature is missing, or when the model's conferenceId differs from the
 * session's getUserId().
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfLicenseInfoModel;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public class ConfLicenseInfoPushHandler extends TypedMessageListener<MoziConfLicenseInfoModel> {

    public static final String TAG = "ConfLicenseInfoPushHandler";

    public ConfLicenseInfoPushHandler() {
        super(SyncMode2.SYNC_B, "mozi.channel", 101005, MoziConfLicenseInfoModel.class);
    }

    public static void handleModel(ConfLicenseInfoPushHandler handler, MoziConfLicenseInfoModel model) {
        handler.handlePushModel(model);
    }

    @Override
    public void onReceive(@Nullable final List<MoziConfLicenseInfoModel> models, @Nullable SyncAck ackHandle) {
        // The ack is submitted before the empty check, so null or empty batches are acknowledged
        // too.
        if (ackHandle != null) {
            ackHandle.submit();
        }

        if (models == null || models.isEmpty()) {
            return;
        }

        // One posted task handles the whole batch in list order.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (MoziConfLicenseInfoModel model : models) {
                    handlePushModel(model);
                }
            }
        });
    }

    public final void handlePushModel(MoziConfLicenseInfoModel model){
        ConferenceClient session = AppContext3.Companion.getInstance().getConfContext();
        StringBuilder msg = new StringBuilder();
        msg.append("handlePushModel ");
        msg.append(model == null ? null : model.toString());
        DebugLog2.log(TAG, msg.toString());

        if (model == null) {
            DebugLog2.log(TAG, "handlePushModel failed:model null");
            return;
        }

        if (session == null) {
            DebugLog2.log(TAG, "handlePushModel failed:session null");
            return;
        }

        // TextUtils.equals treats two nulls as equal, so a null conferenceId passes when
        // getUserId() also returns null.
        if (!TextUtils.equals(model.conferenceId, session.getUserId())) {
            DebugLog2.log(TAG, "handlePushModel failed:confId wrong:" + model.conferenceId);
            return;
        }

        MoziConfService service = session.getFeature(MoziConfService.class);

        if (service == null) {
            DebugLog2.log(TAG, "handlePushModel failed:service null:");
            return;
        }

        service.updateLicense(model);
    }

}
