/*
 * Ends a file submission once LogHubUploadIService.uploadLogs replies: it records the outcome with
 * VolumeReporter, tells the context's submit listener if one is set, forwards a message to the
 * ResultCallback17, and deletes the temporary file copy held in fileRef. On failure the listener
 * gets the code; on success it gets the media id from the request built in DoUploadFileCallback.
 * After success, a gray switch keyed by the business type can also file an ErrorReport carrying
 * the converted media id and the business type.
 */
package unnamed;

import com.alibaba.android.holmes.loghub.models.LogUploadRequest;
import com.alibaba.android.holmes.loghub.models.LogUploadResponse;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Ref;
import androidx.annotation.Nullable;

 public final class UploadLogsCallback extends ApiCallbackWithCode<LogUploadResponse>  {

        public final HolmesContext context;
        public final ResultCallback17 resultCallback;
        public final Ref.ObjectRef<File> fileRef;
        public final LogUploadRequest request;

        public UploadLogsCallback(HolmesContext context, ResultCallback17 resultCallback, Ref.ObjectRef<File> fileRef, LogUploadRequest request) {
            this.context = context;
            this.resultCallback = resultCallback;
            this.fileRef = fileRef;
            this.request = request;
        }

        @Override
        public void onFailure(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
            VolumeReporter.INSTANCE.reportUploadLogsFail(code, reason);
            if (context != null) {
                ContextExtra listener = context.getOnSubmitListener();
                if (listener != null) {
                    listener.onFailure(code);
                }
            }
            resultCallback.onFailure(MessageBuilder.build("LogHubUploadIService uploadLogs commit fail, code=", code, ", reason=", reason, ", Throwable=").append((null == throwable) ? "" : Arrays.toString(throwable.getStackTrace())).toString());
            // Deletes only the copy made by HolmesSubmitHandler.uploadFile, leaving the original
            // file in place; the boolean result of delete is ignored.
            fileRef.a.delete();
        }

        @Override
        public void onSuccess(@Nullable LogUploadResponse returnValue) {
            VolumeReporter.INSTANCE.reportUploadLogsSuccess();
            if (context != null) {
                ContextExtra listener = context.getOnSubmitListener();
                if (listener != null) {
                    listener.onSuccess(request.mediaId);
                }
            }
            resultCallback.success(("LogHubUploadIService uploadLogs commit success mediaId:" + (returnValue != null ? returnValue.success : null)));
            fileRef.a.delete();
            String bizType = (context != null && context.getHolmesTraceParams() != null)
                    ? context.getHolmesTraceParams().bizType : null;
            // For bizType "crash" the gray key is "report_robot_crash_android", a different prefix
            // from the report_biztype_ key that gates submission.
            String realBizType =
                    "report_robot_" + (bizType != null ? bizType : "") + "_android";

            boolean isReportError = GaeaConfig2.getInstance().isGrayOpen(AppModule2.HOLMES.getValue(), realBizType, false);
            if (isReportError) {
                Map<String, String> params = new HashMap<>();
                String mediaId = MediaIdCodec.transferToHttpUrl(request.mediaId, null, false);
                params.put("mediaId", mediaId);
                params.put("bizType", request.bizType);
                // A fixed module name, subtype and description mark these reports; only the reason
                // map of media id and bizType changes.
                ErrorReport errorReport = new ErrorReport();
                errorReport.moduleName = "模块holmes";
                errorReport.subtype = 20000;
                errorReport.subtypeDesc = "holmes日志实时上传";
                errorReport.reason = params;
                ErrorReporter.getInstance().report(errorReport);
            }
        }
    }
