package unnamed;

import org.jetbrains.annotations.NotNull;

/** Uploads one file to the target that the server's authorization names (AliyunOssUploadClient, MockUploader). */
public interface OssClient {
    void upload(@NotNull UploadFile file, @NotNull OssUploadTarget target, @NotNull UploadCallback callback);
}
