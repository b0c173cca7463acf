/*
 * Single-method contract that takes a non-null UploadFile, OssUploadTarget and UploadCallback.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface RequestHandler {
    void handle(@NotNull UploadFile file, @NotNull OssUploadTarget target, @NotNull UploadCallback back);
}
