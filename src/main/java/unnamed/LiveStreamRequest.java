package unnamed;

/** The live push MoziConfSession.pushLiveStream asks for (its fields as set there). */
public class LiveStreamRequest {
    public String confId;
    public String liveUrl;
    public String streamId;
}
