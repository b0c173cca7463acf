package unnamed;

/**
 * The check UploadServiceImpl runs on a cached upload result (a local match) before handing it
 * on: a match whose file the server forbade (status 3) fails with code 400030 when the upload asks
 * for that check (UploadParams.isEnabled), as an uploaded file's result does in UploadTask4.
 */
public final class MatchChecker {
    private MatchChecker() {
    }

    /**
     * Returns true when the match was answered here (the callback has its failure); false when the
     * caller delivers it as a success.
     */
    public static boolean checkMatch(UploadParams params, long fileLen, UploadResult result, ResultCallback22<UploadResult> callback) {
        if (params != null && params.isEnabled() && result != null && result.status == 3) {
            TraceUploader.logTrace("[TAG] UploadService", "local match STATUS_FORBID " + fileLen, "base");
            if (callback != null) {
                callback.onFailure(400030, UploadForbiddenError.defaultMessage());
            }
            return true;
        }
        return false;
    }
}
