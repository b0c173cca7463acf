package unnamed;

/**
 * What the upload service (UploadServiceImpl, UploadManager4, their tasks) answers for one
 * uploaded file: the media id in its two forms, the file's md5, the server's status and whether
 * the answer came from the local result cache. TraceUploader picks the form its params asked for.
 */
public class UploadResult {
    /** The plain (V1) media id. */
    public String mediaId;
    /** The id in the authenticated (V2) form. */
    public String authMediaId;
    public String md5;
    public int status;
    public boolean localMatch;
    /** The extra info a data upload's call hands back (UploadTask3). */
    public String extraInfo;

    public String getMediaId() {
        return mediaId;
    }

    public String getMd5() {
        return md5;
    }

    public String getMediaIdV1() {
        return mediaId;
    }

    public String getMediaIdV2() {
        return authMediaId;
    }
}
