/*
 * A thread task that gives one UploadModel to the ClientLogIService, wrapped in a
 * HuoYanSendCallback. The start trace shows a download URL built from the model's media id rather
 * than the raw id.
 */
package unnamed;

import com.alibaba.doraemon.Priority;
import com.alibaba.wukong.idl.log.client.ClientLogIService;
import com.alibaba.wukong.idl.log.models.UploadModel;
import com.selrovel.protocol.media.MediaIdEncodingException;

public class HuoYanSendTask extends ThreadTask<Void, Void> {

    public final UploadModel model;

    public HuoYanSendTask(ResultCallback18<Void> actual, boolean sync, PriorityExecutor exe, Priority pri, UploadModel model) {
        super(actual, sync, exe, pri);
        this.model = model;
    }

    @Override
    public void fetch(Void paramArgs, final ResultCallback18<Void> callback) {
        HuoYanSendCallback itemCallback = new HuoYanSendCallback(this, callback);
        ClientLogIService logIService = ServiceLocator2.get(ClientLogIService.class);
        logIService.upload(model, itemCallback);

        // If the media id cannot be encoded, the raw id is logged instead, so fetch still finishes
        // normally after the upload has been sent.
        String realMediaId;
        try {
            realMediaId = MediaIdCodec.toDownloadUrl(model.mediaId, null, false);
        } catch (MediaIdEncodingException e) {
            realMediaId = model.mediaId;
        }
        TraceUploader.logTrace(TraceUploader.LOG_TAG, "sendToHuoYan start, url=" + realMediaId, "base");
    }

}
