package unnamed;

/** The kind of audio route a conference plays through (part rtc). */
public enum AudioDevice2 {
    None,
    Speaker,
    Receiver,
    WiredHeadset,
    Bluetooth,
    A2dp
}
