/*
 * Enumerates the upload stages with NONE first; all() returns a new array of every constant in
 * declaration order.
 */
package unnamed;

public enum UploadStage {
    NONE,
    FILE_VALIDATION,
    UPLOAD_AUTHORIZATION,
    UPLOAD,
    MINUTES_CREATION,
    MINUTES_QUERY;

    public static final UploadStage[] all() {
        return new UploadStage[]{NONE, FILE_VALIDATION, UPLOAD_AUTHORIZATION, UPLOAD, MINUTES_CREATION, MINUTES_QUERY};
    }
}
