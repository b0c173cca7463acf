package unnamed;

/** The layout MoziConfSession.setLayout asks for (part rtc; its fields as set there). */
public class LayoutRequest {
    public String confId;
    public String streamId;
    public String layout;
}
