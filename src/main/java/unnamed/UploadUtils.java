package unnamed;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FileUploadService's helpers: the side files that go with a recording (its DOA file), their
 * object names beside the main object, whether an upload task's credentials have expired, which
 * upload errors a new task may cure, and the step reports (to the log).
 */
public final class UploadUtils {
    public static final String TAG = "DingerFileUpload";

    /** The OSS errors after which a fresh upload task (new credentials) is asked for once. */
    private static final String[] RETRYABLE_ERRORS = {
            AliyunOssUploadClient.ERROR_CLIENT, "SecurityTokenExpired", "InvalidAccessKeyId", "AccessDenied",
            "RequestTimeTooSkewed", "HttpStatus403"};

    private UploadUtils() {
    }

    /** The recording's side files that exist on disk: its sound-direction (DOA) data. */
    public static List<SidecarFile> buildSidecars(AudioRecordEntry entry) {
        List<SidecarFile> sidecars = new ArrayList<>();
        if (entry != null && !StringUtils.isBlank(entry.doaPath)) {
            File doa = new File(entry.doaPath);
            if (doa.isFile() && doa.length() > 0) {
                sidecars.add(new SidecarFile(doa, "doa", "application/octet-stream", "doaObjectName"));
            }
        }
        return sidecars;
    }

    /** The side file's object name: the main object's name with the side file's extension. */
    public static String buildObjectName(String remoteFileId, String extension) {
        int slash = remoteFileId.lastIndexOf('/');
        int dot = remoteFileId.lastIndexOf('.');
        String base = dot > slash ? remoteFileId.substring(0, dot) : remoteFileId;
        return base + "." + extension;
    }

    /** The task's credentials expire at result.expiration (epoch seconds). */
    public static boolean isAuthorizationExpired(UploadFileResult result) {
        return result.expiration <= System.currentTimeMillis() / 1000L;
    }

    public static boolean isRetryableError(String code) {
        for (String retryable : RETRYABLE_ERRORS) {
            if (retryable.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static void reportUploadSuccess(AudioRecordEntry entry, String step, boolean success, String code, String message) {
        Log.i(TAG, step + " ok fid=" + (entry == null ? -1 : entry.fid) + " device=" + (entry == null ? "" : entry.deviceId));
    }

    /** Kotlin's default-argument form: mask 8/4 leave the code and message empty. */
    public static void reportUploadSuccess$default(AudioRecordEntry entry, String step, boolean success, String code, String message,
            int mask, Object marker) {
        reportUploadSuccess(entry, step, success, (mask & 8) != 0 ? "" : code, (mask & 4) != 0 ? "" : message);
    }

    public static void reportUploadFailure(AudioRecordEntry entry, String step, boolean success, String code, String message) {
        Log.w(TAG, step + " failed fid=" + (entry == null ? -1 : entry.fid) + " code=" + code + " msg=" + message);
    }
}
