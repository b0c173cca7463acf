package unnamed;

public final class EndMsProperty extends xj9 {
    public static final EndMsProperty i = new EndMsProperty();

    public EndMsProperty() {
        super(MinutesSkipBlankTimeline.PlaybackInterval.class, "endMs", "getEndMs()J", 0);
    }

    @Override
    @gh8
    public Object get(@gh8 Object o) {
        return ((MinutesSkipBlankTimeline.PlaybackInterval) o).endMs;
    }
}
