package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A recorder file FileUploadService has uploaded: the object name and bucket of its upload task,
 * the remote file id, the file record the server updated, and the object names of its side files.
 */
public final class UploadedFile {
    @NotNull
    public final String objectName;
    @NotNull
    public final String bucket;
    @NotNull
    public final String remoteFileId;
    @NotNull
    public final FileDTO file;
    @NotNull
    public final Map<String, String> attributes;

    public UploadedFile(@NotNull String objectName, @NotNull String bucket, @NotNull String remoteFileId,
            @NotNull FileDTO file, @NotNull Map<String, String> attributes) {
        this.objectName = objectName;
        this.bucket = bucket;
        this.remoteFileId = remoteFileId;
        this.file = file;
        this.attributes = attributes;
    }
}
