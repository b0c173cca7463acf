package unnamed;

/**
 * When AudioEnergyControl switches the recording device option (part rtc): never, when the
 * recording gets no callbacks, or also when its level stays at zero.
 */
public enum AudioSwitchMode {
    Never,
    SwitchWithRecCallback,
    SwitchWithRecCallbackOrLevel
}
