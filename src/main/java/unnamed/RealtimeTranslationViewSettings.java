/*
 * Immutable value holding a real-time translation view mode and an auto-speech-on-headset flag,
 * with value equality. saveToBundle writes the mode's value string and the flag under two fixed
 * keys, and Companion.fromBundle reads them back, so both sides must use the same keys. The masked
 * constructor and copy$default fill arguments that were not supplied with defaults or with the
 * current values.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RealtimeTranslationViewSettings {
    public static final String AUTO_SPEECH_KEY = "minutes_realtime_translation_auto_speech_on_headset";
    public final boolean autoSpeechOnHeadset;
    public final RealtimeTranslationMode viewMode;
    public static final String VIEW_MODE_KEY = "minutes_realtime_translation_view_mode";
    public static final Companion Companion = new Companion(null);

    public RealtimeTranslationViewSettings() {
        // Mask 3 sets both bits, so this yields LINE_BY_LINE and true.
        this(null, false, 3, null);
    }

    /** 未在 mask 中标记的参数使用默认值：LINE_BY_LINE 和 true。 */
    public RealtimeTranslationViewSettings(RealtimeTranslationMode viewMode, boolean autoSpeechOnHeadset, int mask, DefaultConstructorMarker marker) {
        // A set bit selects the default: bit 1 replaces viewMode with LINE_BY_LINE and bit 2
        // replaces the flag with true, so mask 1 with false keeps false.
        this((mask & 1) != 0 ? RealtimeTranslationMode.LINE_BY_LINE : viewMode, (mask & 2) != 0 ? true : autoSpeechOnHeadset);
    }

    public final RealtimeTranslationMode component1() {
        return this.viewMode;
    }

    public final boolean component2() {
        return this.autoSpeechOnHeadset;
    }

    public final RealtimeTranslationViewSettings copy(RealtimeTranslationMode viewMode, boolean autoSpeechOnHeadset) {
        Intrinsics.checkNotNullParameter(viewMode, "viewMode");
        return new RealtimeTranslationViewSettings(viewMode, autoSpeechOnHeadset);
    }

    public final boolean getAutoSpeechOnHeadset() {
        return this.autoSpeechOnHeadset;
    }

    public final RealtimeTranslationMode getViewMode() {
        return this.viewMode;
    }

    public RealtimeTranslationViewSettings(RealtimeTranslationMode viewMode, boolean autoSpeechOnHeadset) {
        Intrinsics.checkNotNullParameter(viewMode, "viewMode");
        this.viewMode = viewMode;
        this.autoSpeechOnHeadset = autoSpeechOnHeadset;
    }

    /**
     * Each set bit in mask takes that field from the existing object instead of the argument; for
     * example, mask = 2 applies the new mode and keeps the current flag.
     */
    public static RealtimeTranslationViewSettings copy$default(RealtimeTranslationViewSettings realtimeTranslationViewSettings, RealtimeTranslationMode realtimeTranslationMode, boolean autoSpeechOnHeadset, int mask, Object unused) {
        if ((mask & 1) != 0) {
            realtimeTranslationMode = realtimeTranslationViewSettings.viewMode;
        }
        if ((mask & 2) != 0) {
            autoSpeechOnHeadset = realtimeTranslationViewSettings.autoSpeechOnHeadset;
        }
        return realtimeTranslationViewSettings.copy(realtimeTranslationMode, autoSpeechOnHeadset);
    }

    public final void saveToBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Stores the mode's value string rather than the enum itself, so fromBundle must map that
        // string back through fromValue.
        bundle.putString(VIEW_MODE_KEY, this.viewMode.value);
        bundle.putBoolean(AUTO_SPEECH_KEY, this.autoSpeechOnHeadset);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RealtimeTranslationViewSettings) {
                RealtimeTranslationViewSettings realtimeTranslationViewSettings = (RealtimeTranslationViewSettings) other;
                return this.viewMode == realtimeTranslationViewSettings.viewMode && this.autoSpeechOnHeadset == realtimeTranslationViewSettings.autoSpeechOnHeadset;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes the mode hash times 31, plus 1 for true or 0 for false, over the same two
        // fields equals compares.
        int hashCode = this.viewMode.hashCode() * 31;
        int autoSpeech = this.autoSpeechOnHeadset ? 1 : 0;
        return hashCode + autoSpeech;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MinutesRealtimeTranslationViewSettings(viewMode=");
        builder.append(this.viewMode);
        builder.append(", autoSpeechOnHeadset=");
        return StringBuilders.finish(builder, this.autoSpeechOnHeadset, ')');
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final RealtimeTranslationViewSettings fromBundle(Bundle bundle) {
            // A null bundle passes null to fromValue and yields true for the flag; a bundle
            // lacking the flag key also gives true.
            return new RealtimeTranslationViewSettings(
                    RealtimeTranslationMode.Companion.fromValue(bundle != null ? bundle.getString(VIEW_MODE_KEY) : null),
                    bundle != null ? bundle.getBoolean(AUTO_SPEECH_KEY, true) : true);
        }
    }
}
