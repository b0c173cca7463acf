package owt.base;

/**
 * The media engine's video codec error types, as its decode error events carry them
 * ("error_code2"): the hardware decoder fell back to software after continuous errors or after
 * too many errors.
 */
public enum VideoCodecErrorCode {
    kMcDecDecodeFallbackForContinousError(1),
    kMcDecDecodeFallbackForMaxError(2);

    private final int code;

    VideoCodecErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
