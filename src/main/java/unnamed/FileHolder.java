/*
 * Holder specialised to File, passing the file straight to the Holder constructor.
 */
package unnamed;

import java.io.File;

public class FileHolder extends Holder<File> {
    public FileHolder(File item) {
        super(item);
    }
}
