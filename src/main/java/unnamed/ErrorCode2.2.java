package unnamed;

public enum ErrorCode2 {
    SUCCESS,
    FAILURE,
    NO_CURRENT_DEVICE;
}
