/*
 * Defines a single public string constant used as a settings key.
 */
package unnamed;

public class AudioDeviceEnergyKeys extends BaseSettings {
    public static final String AUDIO_DEVICE_ENERGY_KEY = "audio_device_energy";
}
