package unnamed;

public final class NumberFormatUtil {
    /**
     * Returns plain decimal digits without grouping; -42 becomes "-42".
     */
    public static String toDisplayString(long value) {
        // Fails fast when no current settings are available
        SettingsManager.getInstance().getCurrent().getClass();
        return String.valueOf(value);
    }
}
