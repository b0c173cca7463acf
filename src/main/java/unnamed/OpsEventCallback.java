package unnamed;

/** MoziOpsEventHandler's answer to a log upload the server asked for: logs the uploaded pack's id. */
public class OpsEventCallback implements LogSystem.UploadCallback {
    @Override
    public void onResult(LogSystem.UploadedLog log, String error) {
        AppLogger.info(LogSystem.TAG, "ops log upload: mediaId=" + (log != null ? log.mediaId : null) + ", error=" + error);
    }
}
