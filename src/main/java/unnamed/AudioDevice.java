package unnamed;

/** One audio output the conference can play through (AudioDeviceManager lists them). */
public final class AudioDevice {
    public final AudioDevice2 type;
    /** The product name the system gives the output, or the kind's name. */
    public final String name;

    public AudioDevice(AudioDevice2 type, String name) {
        this.type = type;
        this.name = name;
    }

    public AudioDevice2 getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AudioDevice(" + type + ", " + name + ")";
    }
}
