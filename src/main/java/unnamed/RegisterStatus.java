package unnamed;

/**
 * How the master long link's registration ended, as it reports it to the extension
 * (LwpExtension.reportStatus).
 */
public final class RegisterStatus {
    private RegisterStatus() {
    }

    public enum StatusCode {
        OK,
        SERVER_ERROR
    }
}
