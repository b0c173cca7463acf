package unnamed;

/** Holds the config a launch carries (ActivityLauncher adds its id to the intent). */
public interface ConfigProvider3 {
    void setConfig(ConfigResult config);

    ConfigResult getConfig();
}
