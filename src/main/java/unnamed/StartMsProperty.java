package unnamed;

import org.jetbrains.annotations.Nullable;

public final class StartMsProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final StartMsProperty i = new StartMsProperty();

    public StartMsProperty() {
        super(MinutesSkipBlankTimeline.PlaybackInterval.class, "startMs", "getStartMs()J", 0);
    }

    @Override
    @Nullable
    public Object get(@Nullable Object o) {
        return ((MinutesSkipBlankTimeline.PlaybackInterval) o).startMs;
    }
}
