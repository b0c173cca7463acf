package unnamed;

/** The kind of audio route a conference plays through. */
public enum AudioDevice2 {
    None,
    Speaker,
    Receiver,
    WiredHeadset,
    Bluetooth,
    A2dp
}
