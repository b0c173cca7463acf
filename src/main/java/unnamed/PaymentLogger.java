package unnamed;

/** The purchase flow's log lines, under the flow's tag. */
public final class PaymentLogger {
    private PaymentLogger() {
    }

    public static void warn(String prefix, String tag, String message) {
        LiteRpcLogger.warn(tag, prefix + message);
    }

    public static void error(String prefix, String tag, String message) {
        LiteRpcLogger.error(tag, prefix + message);
    }
}
