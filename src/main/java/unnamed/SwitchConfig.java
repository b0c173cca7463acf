package unnamed;

/**
 * Reads one persisted LWP switch (the values LwpSwitch.flushOverrides saves through
 * AppConfigUtils): on when the stored value, or the default when none is stored, equals onValue.
 * inProcess picks the global preferences over the default ones, as in
 * AppConfigUtils.getScopedPrefString.
 */
public final class SwitchConfig {

    private SwitchConfig() {
    }

    public static boolean getSwitch(String key, String defaultValue, boolean inProcess, String onValue) {
        return onValue != null && onValue.equals(AppConfigUtils.getScopedPrefString(key, defaultValue, inProcess));
    }
}
