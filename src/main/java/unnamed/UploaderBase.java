package unnamed;

/**
 * The legacy uploaders' base (FileUploader2, and UploadManager through it). Nothing calls a member
 * on this type: each uploader declares what it does.
 */
public abstract class UploaderBase {
}
