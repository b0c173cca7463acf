package unnamed;

/**
 * The answer to an upload request as UploadTools2.parseTaskInfo reads it: the "up-resp" header
 * "taskId&partIndex[&fragLen]" and the JSON body's media fields.
 */
public class UploadTaskModel {
    public String taskId;
    public int partIndex;
    /** The header's third field: the fragment length the server wants (UploadManager3). */
    public int partCount;
    public String uri;
    public String hd;
    public String mediaId;
    public String authMediaId;
    public int dlpStatus;

    public String getTaskId() { return taskId; }
    public int getFragLen() { return partCount; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getHd() { return hd; }
    public void setHd(String hd) { this.hd = hd; }
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getAuthMediaId() { return authMediaId; }
    public void setAuthMediaId(String authMediaId) { this.authMediaId = authMediaId; }
    public int getDlpStatus() { return dlpStatus; }
    public void setDlpStatus(int dlpStatus) { this.dlpStatus = dlpStatus; }
}
