package unnamed;

/**
 * The title a device recording gets before it has one of its own. No device or account supplies
 * a title pattern in this app, so it gives none and the caller falls back to the time and the
 * localized suffix.
 */
public final class DefaultTitleFormatter {
    public static final DefaultTitleFormatter INSTANCE = new DefaultTitleFormatter();

    private DefaultTitleFormatter() {
    }

    public String format(String deviceId, long fid) {
        return null;
    }
}
