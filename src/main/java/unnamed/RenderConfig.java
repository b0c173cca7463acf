package unnamed;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RenderConfig {

    @NonNull2
    public static final String LECTURE = "lecture";
    @NonNull2
    public static final String FLUID = "fluid";
    @NonNull2
    public static final String UNIQUE_GRID = "uniqueGrid";
    @NonNull2
    public static final String NINE_GRID = "nineGrid";
    @NonNull2
    public static final String MAIN_WINDOW = "mainWindow";
    @NonNull2
    public static final String SLIDE_WINDOW = "slideWindow";
    @NonNull2
    public static final Companion Companion = new Companion(null);
    
    @Nullable3
    public String primaryId;
    
    @Nullable3
    public String secondaryId;
    
    @NonNull2
    public AggregateMode quality = AggregateMode.High;

    @JvmStatic
    public static final boolean isSameConfig(@Nullable3 RenderConfig current, @Nullable3 RenderConfig config) {
        return Companion.isSameConfig(current, config);
    }

    @JvmStatic
    public static final @NonNull2 String getActiveStreamKey(int index) {
        return Companion.getActiveStreamKey(index);
    }

    public final @Nullable3 String getPrimaryId() {
        return this.primaryId;
    }

    public final @Nullable3 String getSecondaryId() {
        return this.secondaryId;
    }

    public final @NonNull2 AggregateMode getQuality() {
        return this.quality;
    }

    public final void setPrimaryId(@Nullable3 String primaryId) {
        this.primaryId = primaryId;
    }

    public final void setSecondaryId(@Nullable3 String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public final void setQuality(@NonNull2 AggregateMode quality) {
        this.quality = quality;
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        public final boolean isSameConfig(@Nullable3 RenderConfig current, @Nullable3 RenderConfig config) {
            // This is always false when current is null, even if config is null too. RenderConfig
            // does not override equals, so only the same instance matches.
            return (current == null || !current.equals(config)) ? false : true;
        }

        
        @JvmStatic
        public final @NonNull2 String getActiveStreamKey(int index) {
            // There is one key per index, built from the "activeStreams_" prefix.
            return MessageFormat2.concat("activeStreams_", index);
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
