package unnamed;

import org.jetbrains.annotations.Nullable;

public final class EndMsProperty extends kotlin.jvm.internal.PropertyReference1Impl {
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
