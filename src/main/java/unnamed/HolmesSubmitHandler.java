/*
 * Decides whether a Holmes submission is sent, then sends it either as a file or as in-memory
 * text. submit lets it through on a forced commit flag or an open gray switch keyed by the
 * business type, builds one extensions map from the trace params and the Holmes common params,
 * looks up LogHubUploadIService and dispatches on the storage type. The file path copies the file
 * to a tmp_ sibling, uploads the copy through UploadClient with params from buildUploadParams, and
 * continues in DoUploadFileCallback. The memory path splits the text into lines and commits them
 * with CommitLogsCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.holmes.loghub.client.LogHubUploadIService;
import com.alibaba.android.holmes.loghub.models.LogCommitItem;
import com.alibaba.android.holmes.loghub.models.LogCommitRequest;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;
import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Ref;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * Holmes提交数据处理器
 *
 */
public final class HolmesSubmitHandler implements GlobalHandler {

    /**
     * Returns without calling resultCallback when content is empty, names no existing file, or the
     * copy fails, so the caller hears nothing in those cases. For content "/a/b.log" the copy is
     * "/a/tmp_b.log"; the copy, not the original, is uploaded, and its reference travels in
     * destFile to the callbacks.
     */
    public final void uploadFile(LogHubUploadIService logHubUploadIService, final Map<String, String> extensions,
                            String content, final HolmesContext holmesContext, final ResultCallback17 resultCallback) {
        // Ref.ObjectRef gives the later callbacks one shared holder, filled here through its field
        // a.
        final Ref.ObjectRef<File> destFile = new Ref.ObjectRef<>();
        if (TextUtils.isEmpty(content) || !LogFileUtils.exists(content)) {
            ReceiptLog.INSTANCE.info("holmes dealFile content: " + content + " invalid");
            return;
        }
        File originFile = new File(content);
        destFile.a = new File(originFile.getParent(), "tmp_" + originFile.getName());
        if (!LogFileUtils.copyFile(originFile, destFile.a)) {
            ReceiptLog.INSTANCE.info("holmes dealFile size: " + originFile.length() + " copy fail");
            return;
        }
        ReceiptLog.INSTANCE.info("HolmesSubmitHandler dealFile size=" + destFile.a.length() + " start upload");
        UploadClient.getInstance().upload(buildUploadParams(destFile.a.getAbsolutePath(),
                holmesContext != null && holmesContext.getHolmesTraceParams() != null
                        ? holmesContext.getHolmesTraceParams().bizType : null),
                new DoUploadFileCallback(holmesContext, extensions, logHubUploadIService, resultCallback, destFile));
    }

    /**
     * Builds a request with exactly one LogCommitItem whose logs are the lines of content. Empty
     * content or a null service sends nothing and never calls resultCallback.
     */
    public final void uploadMemory(LogHubUploadIService logHubUploadIService, final Map<String, String> extensions,
                              String content, HolmesContext holmesContext, ResultCallback17 resultCallback) {

        if (!TextUtils.isEmpty(content)) {
            // 构建提交日志请求
            LogCommitRequest logCommitRequest = new LogCommitRequest();

            logCommitRequest.extensions = extensions;
            logCommitRequest.logCommitItems = new ArrayList<LogCommitItem>();

            LogCommitItem logCommitItem = new LogCommitItem();
            logCommitRequest.logCommitItems.add(logCommitItem);
            logCommitItem.bizType = holmesContext != null && holmesContext.getHolmesTraceParams() != null
                    ? holmesContext.getHolmesTraceParams().bizType : null;
            logCommitItem.logs = new ArrayList<String>();
            // 把content 的 \n 分隔符去掉,变成List<String>
            List<String> contentList = content != null ? StringOps.split(content, new String[]{"\n"}, false,
                    0, 6, null) : null;
            // With "\n" as the only delimiter, content "a\nb" adds two log lines, "a" and "b",
            // each also written to the debug log.
            if (contentList != null) {
                for (String str : contentList) {
                    logCommitItem.logs.add(str);
                    ReceiptLog.INSTANCE.debug("logCommitRequest str " + str);
                }
            }
            ReceiptLog.INSTANCE.info("HolmesSubmitHandler dealMemory size: " + (content != null ? content.length() : null) + " start commit");
            if (logHubUploadIService != null) {
                logHubUploadIService.commitLogs(logCommitRequest, new CommitLogsCallback(resultCallback));
            }
        }
    }

    /**
     * Sets authType to CDN_ONLY and mediaIdVersion to V2 whenever those constants are non-null;
     * otherwise the UploadParams defaults stay.
     */
    public final UploadParams buildUploadParams(String filePath, String bizType) {
        UploadParams uploadParams = new UploadParams();
        uploadParams.filePath = filePath;
        uploadParams.bizType = bizType;
        if (UploadParams.AuthType.CDN_ONLY != null) {
            uploadParams.authType = UploadParams.AuthType.CDN_ONLY;
        }

        if (UploadParams.MediaIdVersion.V2 != null) {
            uploadParams.mediaIdVersion = UploadParams.MediaIdVersion.V2;
        }
        return uploadParams;
    }



    @Override
    public void submit(int type, @Nullable String content, long size, final boolean finish, @Nullable final HolmesContext holmesContext, final boolean commit,
                       @NotNull final ResultCallback17 callback) {
        String bizType = holmesContext != null && holmesContext.getHolmesTraceParams() != null ? holmesContext.getHolmesTraceParams().bizType : null;
        // For bizType "crash" the gray key is "report_biztype_crash_android"; a missing bizType
        // gives "report_biztype__android".
        String realBizType = "report_biztype_" + (bizType != null ? bizType : "") + "_android";
        boolean grayKey = GaeaConfig2.getInstance().isGrayOpen(AppModule2.HOLMES.getValue(), realBizType, false);
        ReceiptLog receiptLog = ReceiptLog.INSTANCE;
        receiptLog.info("HolmesSubmitHandler onSubmit, commit=" + commit + ", grayOpen=" + grayKey);
        // Either a forced commit or an open gray switch lets the submission through; otherwise
        // callback.success reports that nothing was sent, so a skipped submission still counts as
        // success.
        if (commit || grayKey) {
            StringBuilder sb = new StringBuilder().append("HolmesSubmitHandler onSubmit, type:").
                    append(type).append(", contentSize:").
                    append(size).append(", finish:").
                    append(finish).append(", holmesContext ").append(holmesContext != null && holmesContext.getHolmesTraceParams() != null ? holmesContext.getHolmesTraceParams() : "");

            receiptLog.info(sb.toString());

            // 上层传递 extensions 扩展参数
            final Map<String, String> extensions = new LinkedHashMap<String, String>();
            if (holmesContext != null && holmesContext.getHolmesTraceParams() != null && holmesContext.getHolmesTraceParams().extensions != null) {
                extensions.putAll(holmesContext.getHolmesTraceParams().extensions);
            }
            // holmes 提供的公共 extensions 参数集合
            Map<String, String> commonParam = HolmesInterface.Companion.getInstance().getHolmesInstanceCommonParams();
            if (commonParam != null) {
                extensions.putAll(commonParam);
            }
            try {

                // When the service is null, or type matches neither storage type, submit returns
                // without calling the callback. Any Throwable raised while looking up the service
                // or in the synchronous part of either upload is caught and passed to
                // callback.onFailure as its message.
                LogHubUploadIService logHubUploadIService = (LogHubUploadIService) ServiceCreator.getService(LogHubUploadIService.class);
                if (logHubUploadIService != null) {
                    if (type == StorageType2.HolmesStorageFile.getValue()) { // file
                        uploadFile(logHubUploadIService, extensions, content, holmesContext, callback);
                        return;
                    }

                    if (type == StorageType2.HolmesStorageMemory.getValue()) { // content
                        uploadMemory(logHubUploadIService, extensions, content, holmesContext, callback);
                        return;
                    }
                }
            } catch (Throwable e) {
                callback.onFailure(e.getMessage());
            }

        } else {
            callback.success("forceSubmit=" + commit + ", grayOpen=" + grayKey + ", so no submit");
        }
    }
}
