/*
 * Declares one shared constant: a maximum file size of 64 MiB, which is 67,108,864 bytes.
 */
package unnamed;

public final class UploadFlags {
    public static final int MAX_FILE_SIZE = 64 * 1024 * 1024;
}
