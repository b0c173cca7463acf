package unnamed;

/**
 * The picture of the user's name that UserNameImageRenderer writes for the recorder: the file's
 * absolute path and its MD5 in hex (null when it could not be read back).
 */
public final class UserNameImage {
    public final String path;
    public final String md5;

    public UserNameImage(String path, String md5) {
        this.path = path;
        this.md5 = md5;
    }
}
