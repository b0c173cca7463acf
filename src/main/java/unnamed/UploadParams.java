package unnamed;

/**
 * What a media upload is asked with, as the log uploads (TraceUploader, the Holmes handlers) and
 * the voiceprint upload fill it: the file, the business type, who may read the upload and which
 * media id form comes back. The upload service (part network's UploadManager4) reads it.
 */
public class UploadParams {
    public String filePath;
    public String bizType;
    public AuthType authType;
    public MediaIdVersion mediaIdVersion;

    public enum AuthType {
        CDN_ONLY
    }

    public enum MediaIdVersion {
        V1,
        V2
    }

    public String getFilePath() {
        return filePath;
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
}
