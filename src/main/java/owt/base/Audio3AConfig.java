package owt.base;

/** Which of the software audio processing steps run: gain control, noise, echo. */
public class Audio3AConfig {
    public final boolean enableSoftwareAgc;
    public final boolean enableSoftwareAnc;
    public final boolean enableSoftwareAec;

    public Audio3AConfig(boolean enableSoftwareAgc, boolean enableSoftwareAnc, boolean enableSoftwareAec) {
        this.enableSoftwareAgc = enableSoftwareAgc;
        this.enableSoftwareAnc = enableSoftwareAnc;
        this.enableSoftwareAec = enableSoftwareAec;
    }
}
