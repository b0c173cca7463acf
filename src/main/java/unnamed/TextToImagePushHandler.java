/*
 * Listener for text-to-image push messages on mozi.channel with command 101006. onReceive
 * acknowledges the sync batch first, then posts the whole batch to the main thread, where each
 * model goes through handlePushModel. handlePushModel checks in turn for a conference client, the
 * model, its inner model, a conference id equal to the client's getUserId, and a registered
 * TextToImageFeature. It logs and drops the model at the first failed check and otherwise hands it
 * to the feature.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel;

import java.util.List;

public class TextToImagePushHandler extends TypedMessageListener<MoziTextToImagePushModel> {
    public static final String TAG = "TextToImageTaskPushHandler";
    public static final String CHANNEL = "mozi.channel";
    private static final int CMD = 101006;

    public TextToImagePushHandler() {
        super(SyncMode2.SYNC_B, CHANNEL, CMD, MoziTextToImagePushModel.class);
    }

    public static void handleModelStatic(TextToImagePushHandler receiver, MoziTextToImagePushModel res) {
        // Static entry point that runs the same checks and dispatch as handlePushModel on the
        // given handler.
        receiver.handlePushModel(res);
    }

    @Override
    public void onReceive(final List<MoziTextToImagePushModel> models, SyncAck syncAck) {
        // The ack is submitted before the batch is inspected, so even a null or empty batch is
        // acknowledged.
        if (syncAck != null) {
            syncAck.submit();
        }
        if (models == null || models.size() == 0) {
            return;
        }

        // The models are handled later, on the main thread, after onReceive has returned.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (MoziTextToImagePushModel model : models) {
                    handlePushModel(model);
                }
            }
        });
    }

    public final void handlePushModel(MoziTextToImagePushModel model) {
        // The client is looked up on every call rather than held by the handler.
        ConferenceClient conferenceManager = AppContext3.provider.get().getConferenceClient();
        AppLogger.debug(TAG, "handlePushModel " + (model == null ? null : model.toString()));
        if (conferenceManager == null) {
            AppLogger.error(TAG, "handlePushModel failed:session null");
            return;
        }

        if (model == null) {
            AppLogger.error(TAG, "handlePushModel failed:model null");
            return;
        }

        if (model.model == null) {
            AppLogger.error(TAG, "handlePushModel failed:MoziTextToImageTaskInfoModel null");
            return;
        }

        // TextUtils.equals treats two nulls as equal, so a model without a conference id passes
        // this check when getUserId also returns null.
        if (!TextUtils.equals(model.conferenceId, conferenceManager.getUserId())) {
            AppLogger.error(TAG, "handlePushModel failed:confId wrong:" + model.conferenceId);
            return;
        }

        TextToImageFeature feature = conferenceManager.getFeature(TextToImageFeature.class);
        if (feature == null) {
            AppLogger.error(TAG, "handlePushModel failed:service null:");
            return;
        }

        feature.onPushModel(model);
    }


}
