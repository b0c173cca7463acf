/*
 * Read-only view of retry count, retry limit, error code, timeout and activity.
 */
package unnamed;

public interface ConfStatusSource {
    @ResValue
    int getRetryCount();

    @ResValue
    int getMaxRetry();

    @ErrorCode
    int getErrorCode();

    @ResValue
    int getTimeout();

    boolean isActive();
}
