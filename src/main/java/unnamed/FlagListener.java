package unnamed;

/**
 * Callback fired when a named flag turns on or off.
 */
public interface FlagListener {
    /**
     * Notified when flag is changed
     *
     * @param flag flag name
     * @param isOn whether the flag is on
     */
    void onFlagChanged(String flag, boolean isOn);
}
