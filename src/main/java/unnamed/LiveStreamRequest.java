package unnamed;

/** The live push MoziConfSession.pushLiveStream asks for (part rtc; its fields as set there). */
public class LiveStreamRequest {
    public String confId;
    public String liveUrl;
    public String streamId;
}
