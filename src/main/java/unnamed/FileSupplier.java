/*
 * Single-method source of a non-null File, usable as a lambda.
 */
package unnamed;

import java.io.File;

public interface FileSupplier {

  @androidx.annotation.NonNull
  File getFile();
}
