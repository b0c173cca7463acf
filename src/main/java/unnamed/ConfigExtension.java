package unnamed;

/**
 * One extension of the "configExtension" config: a further source of configs.
 */
public interface ConfigExtension extends ConfigProvider4 {
}
