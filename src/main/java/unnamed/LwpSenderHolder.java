package unnamed;

/** Holds the host's sender (LwpManager2.setSender). */
public final class LwpSenderHolder {
    public static LwpSender sender;

    private LwpSenderHolder() {
    }
}
