package unnamed;

/**
 * What a media upload is asked with, as the log uploads (TraceUploader, the Holmes handlers) and
 * the voiceprint upload fill it: the file, the business type, who may read the upload and which
 * media id form comes back. The upload service (UploadServiceImpl) reads it and builds the
 * request record from it: the user, cspace and encryption marks, the tag, the original path for
 * the md5 check, and whether the result may come from the local cache.
 */
public class UploadParams {
    public String filePath;
    public String bizType;
    public AuthType authType;
    public MediaIdVersion mediaIdVersion;
    public String userId;
    public String tag;
    public String originalPath;
    public boolean cspace;
    public boolean encrypted;
    public boolean enabled;
    public boolean cacheEnabled;
    public boolean needMd5;
    /** A content URI to upload instead of a path (UploadManager4 copies it to a file first). */
    public android.net.Uri uri;

    /** The values are UploadConstants.AuthPolicy's; CDN_ONLY, which it lacks, follows them. */
    public enum AuthType {
        NO_AUTH(0),
        STRICT_AUTH(1),
        ONLY_LOGIN_AUTH(2),
        ONLY_INTERNAL_AUTH(3),
        TEMP_AUTH(4),
        CDN_ONLY(5);

        public final int value;

        AuthType(int value) {
            this.value = value;
        }
    }

    /** The values are UploadConstants.UploadMode's (DEFAULT, CSPACE, AUTH). */
    public enum MediaIdVersion {
        V1(0),
        CSPACE(1),
        V2(2);

        public final int value;

        MediaIdVersion(int value) {
            this.value = value;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public android.net.Uri getUri() {
        return uri;
    }

    public void setUri(android.net.Uri uri) {
        this.uri = uri;
    }

    public String getBizType() {
        return bizType;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public MediaIdVersion getMediaIdVersion() {
        return mediaIdVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getTag() {
        return tag;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isCspace() {
        return cspace;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean needMd5() {
        return needMd5;
    }
}
