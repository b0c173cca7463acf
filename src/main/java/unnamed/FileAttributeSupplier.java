/*
 * Supplier2 implementation whose get returns FileAttributes.Permissions.defaultAttribute() on each
 * call; the int constructor behaves like the no-argument one.
 */
package unnamed;

import java.nio.file.attribute.FileAttribute;

public final class FileAttributeSupplier implements FileAttributes.Permissions.Supplier2 {
  public FileAttributeSupplier() {}

  @Override
  public final FileAttribute<?> get() {
    return FileAttributes.Permissions.defaultAttribute();
  }

  public FileAttributeSupplier(int unused) {}
}
