package unnamed;

/**
 * Failure-log prefix of the device callbacks: checks that the error code and message are present
 * (Kotlin's parameter checks) and starts the log line with the prefix.
 */
public final class NullCheckHelper {
    private NullCheckHelper() {
    }

    public static StringBuilder checkAndCreateBuilder(String code, String codeName, String msg, String msgName, String prefix) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, codeName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, msgName);
        return new StringBuilder(prefix);
    }
}
