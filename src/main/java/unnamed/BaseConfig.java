package unnamed;

/**
 * Base of the app's build-mode configs: whether the config is the debug one.
 */
public class BaseConfig {
    public final boolean isDebug;

    public BaseConfig(boolean isDebug) {
        this.isDebug = isDebug;
    }
}
