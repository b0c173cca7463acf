/*
 * Mutable render settings: two nullable ids and an AggregateMode quality, plus string constants
 * naming layout and window kinds. The static methods on the class only forward to the Companion,
 * which compares two configs and builds per-index stream keys.
 */
package unnamed;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RenderConfig {

    @NotNull
    public static final String LECTURE = "lecture";
    @NotNull
    public static final String FLUID = "fluid";
    @NotNull
    public static final String UNIQUE_GRID = "uniqueGrid";
    @NotNull
    public static final String NINE_GRID = "nineGrid";
    @NotNull
    public static final String MAIN_WINDOW = "mainWindow";
    @NotNull
    public static final String SLIDE_WINDOW = "slideWindow";
    @NotNull
    public static final Companion Companion = new Companion(null);
    
    @Nullable
    public String primaryId;
    
    @Nullable
    public String secondaryId;
    
    /**
     * Quality starts as High, so a new config never has a null quality.
     */
    @NotNull
    public AggregateMode quality = AggregateMode.High;

    @JvmStatic
    public static final boolean isSameConfig(@Nullable RenderConfig current, @Nullable RenderConfig config) {
        // Static entry point for Java callers; it has the same result as the Companion method.
        return Companion.isSameConfig(current, config);
    }

    @JvmStatic
    public static final @NotNull String getActiveStreamKey(int index) {
        return Companion.getActiveStreamKey(index);
    }

    public final @Nullable String getPrimaryId() {
        return this.primaryId;
    }

    public final @Nullable String getSecondaryId() {
        return this.secondaryId;
    }

    public final @NotNull AggregateMode getQuality() {
        return this.quality;
    }

    public final void setPrimaryId(@Nullable String primaryId) {
        this.primaryId = primaryId;
    }

    public final void setSecondaryId(@Nullable String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public final void setQuality(@NotNull AggregateMode quality) {
        this.quality = quality;
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        public final boolean isSameConfig(@Nullable RenderConfig current, @Nullable RenderConfig config) {
            // Returns true only when current is non-null and equals config, so a null current
            // gives false even if config is also null. RenderConfig does not override equals, so
            // this compares object identity: two configs with the same ids and quality are still
            // different.
            return (current == null || !current.equals(config)) ? false : true;
        }

        
        @JvmStatic
        public final @NotNull String getActiveStreamKey(int index) {
            // Each stream index gets its own key, built from the fixed activeStreams_ prefix and
            // the index.
            return MessageFormat2.concat("activeStreams_", index);
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
