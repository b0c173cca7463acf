/*
 * Reports the LaunchSource with an error code and message, or a cancel reason.
 */
package unnamed;

public interface TaskCallback2 {
    void onError(LaunchSource source, int errorCode, String errorMessage);

    void onCancel(LaunchSource source, String reason);
}
