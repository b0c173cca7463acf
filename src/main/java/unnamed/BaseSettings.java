package unnamed;

/**
 * Base of the settings-key holders (AudioDeviceEnergyKeys).
 */
public class BaseSettings {
}
