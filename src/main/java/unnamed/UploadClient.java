package unnamed;

/**
 * The upload service's entry for the log, voiceprint and conference uploads: one shared client
 * that hands each upload to UploadServiceImpl (cached results, one running task per file).
 */
public class UploadClient {
    private static final UploadClient INSTANCE = new UploadClient();

    private final UploadServiceImpl service = new UploadServiceImpl();

    public static UploadClient getInstance() {
        return INSTANCE;
    }

    public void upload(UploadParams params, ResultCallback22<UploadResult> callback) {
        service.uploadFileDefault(params, callback);
    }
}
