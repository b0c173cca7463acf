package unnamed;

/**
 * Supplies the conference engine's config when the engine first needs it. Not the
 * settings ConfigProvider (getConfig/getConfigs over ConfigData), which is another type.
 */
public interface EngineConfigProvider {
    ConfigFlags provide();
}
