package unnamed;

/** The stream a written-data channel publishes (CallbackOutputStream, RawPublishSource): its id and video size. */
public class ChannelDescriptor {
    public String streamId;
    public Resolution resolution;
}
