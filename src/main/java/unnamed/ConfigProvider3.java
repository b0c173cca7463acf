package unnamed;

/** Holds the config a launch carries (ActivityLauncher adds its id to the intent; ServiceLocator sets the settings it made an instance for). */
public interface ConfigProvider3 {
    void setConfig(ConfigResult config);

    ConfigResult getConfig();
}
