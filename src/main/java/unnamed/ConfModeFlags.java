package unnamed;

/**
 * The flag bits of a conference's mode (ConfInfoHolder.confMode): flag A is bit 0 (isLargeRoom),
 * flag B bit 1 (isWebinar): MoziConfSession reads both as the large-conference modes.
 */
public final class ConfModeFlags {
    private ConfModeFlags() {
    }

    public static boolean isTypeFlagA(int confMode) {
        return (confMode & 1) != 0;
    }

    public static boolean isTypeFlagB(int confMode) {
        return (confMode & 2) != 0;
    }
}
