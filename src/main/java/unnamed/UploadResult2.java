package unnamed;

/** A finished upload: the media id the server gave the file (UploadTools2 makes it). */
public class UploadResult2 {
    public String mediaId;
    public String authMediaId;
    public int dlpStatus;

    public String getMediaId() { return mediaId; }
    public String getAuthMediaId() { return authMediaId; }
}
