/*
 * Builds a java.nio FileSystemException that carries only the given message.
 */
package unnamed;

import java.nio.file.FileSystemException;

public final class FileSystemExceptions {
    public static FileSystemException newFileSystemException(String message) {
        return new java.nio.file.FileSystemException(message);
    }
}
