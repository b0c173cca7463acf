package unnamed;

/**
 * One upload call's result as the upload tasks read it: the server's answer (UploadResult2: media
 * id, authenticated media id, DLP status, where 3 forbids the file) with the file's md5 and the
 * extra info the task attaches.
 */
public class UploadResult3 extends UploadResult2 {
    public String md5;
    public String extra;

    public static UploadResult3 from(UploadResult2 answer) {
        if (answer == null) {
            return null;
        }
        UploadResult3 result = new UploadResult3();
        result.mediaId = answer.mediaId;
        result.authMediaId = answer.authMediaId;
        result.dlpStatus = answer.dlpStatus;
        return result;
    }

    public int getStatus() {
        return dlpStatus;
    }

    public String getMd5() {
        return md5;
    }

    public String getExtraInfo() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
