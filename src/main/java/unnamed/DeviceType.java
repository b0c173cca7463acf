package unnamed;

/** What carries a conference's media: the media server's mixer for BaseAudioSetting. */
public enum DeviceType {
    MCU
}
