package unnamed;

/**
 * A component that carries its own config: ServiceLocator binds the settings it was made for, and
 * a view bound to a plain key reads that key from it.
 */
public interface ConfigProvider3 {
    void bindConfig(ConfigResult config);

    ConfigResult getConfig();
}
