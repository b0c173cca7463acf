/*
 * Builds the reply for the cloud file operations that fileOperation maps to a FileOperation. On
 * success the identities the service reports are matched against the request's fileList and
 * deviceId by buildSuccessFileList and replied as successFileList; CLEAN_RED_DOT replies an empty
 * object instead. The Object overload of onSuccess is what the raw Callback5 interface calls; it
 * casts to List and delegates.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Answers fileOperation once operateFiles finishes. A failure replies the service code, or error 2
 * when StringsKt.toIntOrNull gives null.
 */
public final class FileOperationCallback implements Callback5 {
    public final FileOperation operation;
    /**
     * The request's original fileList array, kept so the success reply can be built against it.
     */
    public final JSONArray fileList;
    public final String fallbackDeviceId;
    public final ResultCallback9 responder;

    public FileOperationCallback(FileOperation operation, JSONArray fileList, String fallbackDeviceId, ResultCallback9 responder) {
        this.operation = operation;
        this.fileList = fileList;
        this.fallbackDeviceId = fallbackDeviceId;
        this.responder = responder;
    }

    public void onSuccess(@NotNull List<DingerFileIdentity> t) {
        try {
            FileOperation currentOperation = operation;
            JSONObject result;
            switch (currentOperation) {
                case CLEAN_RED_DOT:
                    result = new JSONObject();
                    break;
                // UPDATE_GROUP builds the same successFileList as every other operation except
                // CLEAN_RED_DOT.
                case UPDATE_GROUP:
                    {
                        JSONObject payload = new JSONObject();
                        JSONArray requestedFiles = fileList;
                        String deviceId = fallbackDeviceId;
                        result = payload.put("successFileList", FileSyncUtilsKt.buildSuccessFileList(requestedFiles, deviceId, t));
                        break;
                    }
                default:
                    {
                        JSONObject payload = new JSONObject();
                        JSONArray requestedFiles = fileList;
                        String deviceId = fallbackDeviceId;
                        result = payload.put("successFileList", FileSyncUtilsKt.buildSuccessFileList(requestedFiles, deviceId, t));
                        break;
                    }
            }
            ResultCallback9 target = responder;
            target.onSuccess(result);
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, letting JSONException leave a method that does not
            // declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        ResultCallback9 target = responder;
        Integer parsedCode = StringsKt.toIntOrNull(code);
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, msg);
    }

    @Override
    public void onSuccess(Object value) {
        onSuccess((List) value);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
