/*
 * Acts as the second step of a file submission: after a file upload finishes, it either reports
 * the failure or turns the returned media id into a LogUploadRequest handed to
 * LogHubUploadIService.uploadLogs. Its fields carry the context, extensions, service, result
 * callback and the temporary file reference from HolmesSubmitHandler.uploadFile on to
 * UploadLogsCallback, which receives the same file reference and the new request. Progress updates
 * are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.holmes.loghub.client.LogHubUploadIService;
import com.alibaba.android.holmes.loghub.models.LogUploadRequest;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;

import java.io.File;
import java.util.Map;
import kotlin.jvm.internal.Ref;

public final class DoUploadFileCallback implements ResultCallback22<UploadResult> {

    public final HolmesContext context;

    public final Map<String, String> extensions;

    public final LogHubUploadIService service;

    public final ResultCallback17 resultCallback;
    /**
     * A shared holder of the temporary copied file; this class never reads it, only passes it on
     * so that UploadLogsCallback can delete the copy once uploadLogs replies.
     */
    public final Ref.ObjectRef<File> fileRef;

    public DoUploadFileCallback(HolmesContext context, Map<String, String> extensions,
                                LogHubUploadIService service, ResultCallback17 resultCallback,
                                Ref.ObjectRef<File> destFileRef) {
        this.context = context;

        this.extensions = extensions;
        this.service = service;
        this.resultCallback = resultCallback;
        this.fileRef = destFileRef;
    }

    @Override
    public void onFailure(int code, String reason) {

        resultCallback.onFailure("UploadService doUploadFile fail, code=" + code + ", reason=" + reason);
        VolumeReporter.INSTANCE.reportUploadFail(String.valueOf(code), reason);

    }

    @Override
    public void onProgress(long current, long total, int progress) {

    }

    @Override
    public void onSuccess(UploadResult uploadResult) {
        // The first value logged is the upload id and the second is the media id, though both are
        // labelled mediaId in the text.
        ReceiptLog.INSTANCE.info("UploadService doUploadFile upload success mediaId:" + (uploadResult != null ? uploadResult.getUploadId() : null) + ", mediaId:" + (uploadResult != null ? uploadResult.getMediaId() :null));
        VolumeReporter.INSTANCE.reportUploadSuccess();

        // bizType stays null when there is no context or no trace params; fileType is always
        // "holmes", and the extensions map is the one built in HolmesSubmitHandler.submit.
        LogUploadRequest uploadRequest = new LogUploadRequest();
        uploadRequest.bizType = context != null && context.getHolmesTraceParams() != null ? context.getHolmesTraceParams().bizType : null;
        uploadRequest.fileType = "holmes";
        uploadRequest.mediaId = uploadResult != null ? uploadResult.getMediaId() : null;
        uploadRequest.extensions = extensions;

        // With a null or empty mediaId, or a null service, nothing is committed and the failure
        // is reported to resultCallback.
        if (!TextUtils.isEmpty(uploadRequest.mediaId)) {
            ReceiptLog.INSTANCE.info("LogHubUploadIService uploadLogs start commit " + uploadRequest.mediaId);
            if (service != null) {
                service.uploadLogs(uploadRequest, new UploadLogsCallback(context, resultCallback, fileRef, uploadRequest));
            } else {
                resultCallback.onFailure("LogHubUploadIService is null");
            }
        } else {
            resultCallback.onFailure("UploadService doUploadFile success but mediaId is empty");
        }
    }
}
