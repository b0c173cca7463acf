package unnamed;

/**
 * A camera effect option: the keys of the effect parameter maps that CameraCapture hands to its
 * beauty filters (RaceBeautyFilter, FallbackBeautifyFilter) and that RaceParamStore keeps by name.
 * The code reads each of them as an on/off switch.
 */
public enum EffectOption {
    Race, Skin, SkinFace, Filter, Blur;

    /** The type of the option's value: each is a switch. */
    public Class<?> valueType() {
        return Boolean.TYPE;
    }

    /** A switch is off until set. */
    public Object getDefaultValue() {
        return Boolean.FALSE;
    }
}
