package unnamed;

/** The layout MoziConfSession.setLayout asks for (its fields as set there). */
public class LayoutRequest {
    public String confId;
    public String streamId;
    public String layout;
}
