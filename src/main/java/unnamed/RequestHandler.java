package unnamed;

/**
 * This interface has a single method, so a lambda can implement it. All three arguments carry the
 * same annotation.
 */
public interface RequestHandler {
    void handle(@ye8 UploadFile file, @ye8 UploadTarget target, @ye8 UploadCallback back);
}
