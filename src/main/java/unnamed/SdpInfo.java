package unnamed;

/** A conference's audio mode feature (ConferenceClient.getSdpInfo): music mode on or off. */
public interface SdpInfo extends BaseService2 {
    void setMusicMode(boolean on);
}
