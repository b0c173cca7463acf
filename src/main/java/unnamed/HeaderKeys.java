package unnamed;

/**
 * The typed keys a long-link request carries beside its headers (Message2.lookupHandle): the
 * upload managers mark their requests with them.
 */
public final class HeaderKeys {
    /** Set on every request of a file upload (/up/pre, fragments, /up/ci). */
    public static final HeaderKey<Boolean> FLAG_HEADER = HeaderKey.of("upload-flag");
    /** Set on a fragment sent again after a failed one. */
    public static final HeaderKey<Boolean> RESUMABLE_HEADER = HeaderKey.of("upload-resumable");

    private HeaderKeys() {
    }
}
