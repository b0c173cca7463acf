package unnamed;

/**
 * Tells whether the app runs as a 64-bit process, for the ABI attributes the conference and flash
 * minutes services send. Registered in ServiceLocator3; a registered probe is enabled
 * unless it says otherwise.
 */
public interface BitnessProbe {
    boolean is64Bit();

    default boolean isEnabled() {
        return true;
    }
}
