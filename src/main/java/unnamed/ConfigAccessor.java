/*
 * Read-only accessors for an enabled flag, priority, timeout, retry count and retryability.
 */
package unnamed;

public interface ConfigAccessor {

    boolean isEnabled();

    int getPriority();

    int getTimeout();

    int getRetryCount();

    boolean isRetryable();
}
