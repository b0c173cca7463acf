package unnamed;

import org.jetbrains.annotations.Nullable;

public final class EndMsProperty extends xj9 {
    public static final EndMsProperty i = new EndMsProperty();

    public EndMsProperty() {
        super(MinutesSkipBlankTimeline.PlaybackInterval.class, "endMs", "getEndMs()J", 0);
    }

    @Override
    @Nullable
    public Object get(@Nullable Object o) {
        return ((MinutesSkipBlankTimeline.PlaybackInterval) o).endMs;
    }
}
