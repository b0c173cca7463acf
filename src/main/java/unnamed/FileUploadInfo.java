package unnamed;

/**
 * A local file to upload: its path, the file name it gets (without extension) and its extension.
 */
public final class FileUploadInfo {
    public final String filePath;
    public final String fileName;
    public final String extension;

    public FileUploadInfo(String filePath, String fileName, String extension) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.extension = extension;
    }
}
