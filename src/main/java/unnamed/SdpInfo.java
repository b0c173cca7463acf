package unnamed;

/** A conference's audio mode feature (part rtc; ConferenceClient.getSdpInfo): music mode on or off. */
public interface SdpInfo extends BaseService2 {
    void setMusicMode(boolean on);
}
