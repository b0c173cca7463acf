/*
 * Holder specialised to File, passing the file straight to the Holder constructor.
 */
package unnamed;

import java.io.File;

public class FileHolder extends com.bumptech.glide.load.resource.SimpleResource<File> {
    public FileHolder(File item) {
        super(item);
    }
}
