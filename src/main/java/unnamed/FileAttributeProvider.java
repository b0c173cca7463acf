/*
 * Supplier whose get never returns a value: it calls unsupported and, if that returns, throw null
 * raises NullPointerException.
 */
package unnamed;

import java.nio.file.attribute.FileAttribute;

public final class FileAttributeProvider implements FileAttributes.Factory.Supplier2 {
    public FileAttributeProvider() {
    }

    @Override
    public final FileAttribute get() {
        FileAttributes.Factory.unsupported();
        throw null;
    }

    public FileAttributeProvider(int i) {
    }
}
