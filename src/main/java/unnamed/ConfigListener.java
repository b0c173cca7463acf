package unnamed;

/**
 * Told when the configs of a ConfigProvider4 changed.
 */
public interface ConfigListener {
    void onConfigChanged();
}
