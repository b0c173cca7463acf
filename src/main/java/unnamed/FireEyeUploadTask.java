/*
 * A thread task that hands one UploadModel to the ClientLogIService found by ServiceLocator2.
 * fetch wraps the task's callback in a FireEyeUploadCallback so the service's answer gets traced,
 * and it writes the start trace only after the upload call has returned.
 */
package unnamed;

import com.alibaba.doraemon.Priority;
import com.alibaba.wukong.idl.log.client.ClientLogIService;
import com.alibaba.wukong.idl.log.models.UploadModel;

public class FireEyeUploadTask extends ThreadTask<Void, Void> {

    public final UploadModel model;

    public FireEyeUploadTask(ResultCallback18<Void> actual, boolean sync, PriorityExecutor exe, Priority pri, UploadModel model) {
        super(actual, sync, exe, pri);
        this.model = model;
    }

    @Override
    public void fetch(Void paramArgs, final ResultCallback18<Void> callback) {
        FireEyeUploadCallback itemCallback = new FireEyeUploadCallback(this, callback);
        ClientLogIService logIService = ServiceLocator2.get(ClientLogIService.class);
        logIService.upload(model, itemCallback);
        TraceUploader.logTrace(TraceUploader.LOG_TAG, "uploadToFireEye start, mediaId=" + model.mediaId, "base");
    }
}
