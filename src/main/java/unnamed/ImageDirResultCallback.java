package unnamed;

public interface ImageDirResultCallback {
    /**
     * One call carries both the result code and the imgDir string.
     */
    void onResult(int resultCode, String imgDir);
}
