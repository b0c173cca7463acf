package unnamed;

import java.io.File;

/**
 * Uploads one client-log archive.
 */
public interface Uploader3 {
    void upload(File file, UploadCallback4 callback);

    void close();
}
