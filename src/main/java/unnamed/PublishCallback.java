package unnamed;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OwtError;

public class PublishCallback implements ActionCallback<PublishResult> {

    public final PublishTask task;

    public PublishCallback(PublishTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(PublishResult publishResult) {
        // The cursor channel starts only when the signal config enables the link client. The
        // stream must then be a RemoteStreamInfo, or the cast throws.
        if (task.client.mcsConfigHelper.getSignalConfig().enableLinkClient()) {
            RemoteStreamInfo localStream = (RemoteStreamInfo) task.stream;
            task.client.startCursorChannel(localStream.origin(), localStream.getStreamSourceInfo().videoSourceInfo);
        }
        // The caller is told of success only after the cursor channel start.
        ActionCallbackUtil.onSuccess(task.callback, publishResult);
    }

    @Override
    public void onFailure(OwtError owtError) {
        ActionCallbackUtil.onFail(task.callback, owtError);
    }
}
