package unnamed;

public final class StartMsProperty extends xj9 {
    public static final StartMsProperty i = new StartMsProperty();

    public StartMsProperty() {
        super(MinutesSkipBlankTimeline.PlaybackInterval.class, "startMs", "getStartMs()J", 0);
    }

    @Override
    @gh8
    public Object get(@gh8 Object o) {
        return ((MinutesSkipBlankTimeline.PlaybackInterval) o).startMs;
    }
}
