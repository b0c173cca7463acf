/*
 * Lists media-stream and video-device error codes, each pairing a numeric code with a message
 * equal to its constant name.
 */
package unnamed;

public enum McsErrorCode {
    kMcsStreamSubscribeMcuFailed(170001, "kMcsStreamSubscribeMcuFailed"),
    kMcsStreamPublishFailed(170101, "kMcsStreamPublishFailed"),
    kMcsAudioRecordException(170102, "kMcsAudioRecordException"),
    kMcsLostCSRC(170103, "kMcsLostCSRC"),
    kMcsReceiveCSRC(170104, "kMcsReceiveCSRC"),
    kMcsReceiveFirstCSRC(170105, "kMcsReceiveFirstCSRC"),
    McsCameraSwitchFailed(170201, "McsCameraSwitchFailed"),
    McsVideoDeviceOpenFailed(170202, "McsVideoDeviceOpenFailed"),
    McsVideoDeviceFacingFailed(170203, "McsVideoDeviceFacingFailed"),

    ;
    public int code;
    public String message;

    McsErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns a new array holding the constants in declaration order.
     */
    public static McsErrorCode[] getAll() {
        return new McsErrorCode[]{kMcsStreamSubscribeMcuFailed, kMcsStreamPublishFailed, kMcsAudioRecordException, kMcsLostCSRC, kMcsReceiveCSRC, kMcsReceiveFirstCSRC,
                McsCameraSwitchFailed, McsVideoDeviceOpenFailed, McsVideoDeviceFacingFailed};
    }

    /**
     * Checks only the lower bound: 170000 gives false, while 170001 or any larger value, even
     * 999999, gives true.
     */
    public static boolean isMcsErrorCode(int code) {
        return code >= kMcsStreamSubscribeMcuFailed.code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
