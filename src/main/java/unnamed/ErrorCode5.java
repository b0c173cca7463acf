/*
 * Three outcome codes: success, failure and no current device.
 */
package unnamed;

public enum ErrorCode5 {
    SUCCESS,
    FAILURE,
    NO_CURRENT_DEVICE;
}
