package unnamed;

/**
 * The account's state on the master long link once its registration is answered, as the link
 * reports it to the extension (LwpExtension.reportState).
 */
public final class AccountState {
    private AccountState() {
    }

    public enum Code {
        OK
    }
}
