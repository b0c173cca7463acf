/*
 * Enumerates feature switches. allFlags builds a new array of all six constants in declaration
 * order on every call.
 */
package unnamed;

public enum FeatureFlag {
    ROOMS_CODE_ENABLE(0),
    OPT_VAD_DETECT(0),
    FIX_SELF_STREAM(0),
    FIX_VAD_INIT(0),
    FIX_SELF_STREAM_V2(0),
    OPT_SELF_STREAM_GET(0);

    FeatureFlag() {}

    public static FeatureFlag[] allFlags() {
        return new FeatureFlag[]{
                ROOMS_CODE_ENABLE,
                OPT_VAD_DETECT,
                FIX_SELF_STREAM,
                FIX_VAD_INIT,
                FIX_SELF_STREAM_V2,
                OPT_SELF_STREAM_GET
        };
    }

    /**
     * The int argument that every constant passes is ignored.
     */
    FeatureFlag(int i) {}
}
