package owt.base.utils;

/**
 * The OWT SDK's runtime checks: a failed check goes to the host's checker; without one
 * it is ignored.
 */
public final class OwtCheck {
    public interface Checker {
        void check(boolean condition, String errorMessage);
    }

    private static volatile Checker checker;

    private OwtCheck() {}

    public static void setChecker(Checker newChecker) {
        checker = newChecker;
    }

    public static void check(boolean condition, String errorMessage) {
        Checker current = checker;
        if (current != null) {
            current.check(condition, errorMessage);
        }
    }
}
