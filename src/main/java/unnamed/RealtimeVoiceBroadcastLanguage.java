/*
 * Immutable value holding one language's code, display name, available voices and chosen voice id.
 * All four fields are non-null, which both the constructor and copy check. equals, hashCode and
 * toString cover every field in declaration order. component1 to component4 and copy$default
 * support Kotlin destructuring and copying with default arguments.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeVoiceBroadcastLanguage {

    @NotNull
    public final String language;

    @NotNull
    public final String displayName;

    /**
     * The list is stored as passed rather than copied, so changes made to it elsewhere show up
     * here and in equals and hashCode.
     */
    @NotNull
    public final List<RealtimeVoice> voices;

    @NotNull
    public final String selectedVoiceId;

    /**
     * Each set bit in mask keeps the current field and ignores the passed argument: bit 1 keeps
     * language, 2 keeps displayName, 4 keeps voices and 8 keeps selectedVoiceId. For example, mask =
     * 5 keeps language and voices and takes the new displayName and selectedVoiceId.
     */
    public static RealtimeVoiceBroadcastLanguage copy$default(RealtimeVoiceBroadcastLanguage realtimeVoiceBroadcastLanguage, String language, String displayName, List voices, String selectedVoiceId, int mask, Object unused) {
        if ((mask & 1) != 0) {
            language = realtimeVoiceBroadcastLanguage.language;
        }
        if ((mask & 2) != 0) {
            displayName = realtimeVoiceBroadcastLanguage.displayName;
        }
        if ((mask & 4) != 0) {
            voices = realtimeVoiceBroadcastLanguage.voices;
        }
        if ((mask & 8) != 0) {
            selectedVoiceId = realtimeVoiceBroadcastLanguage.selectedVoiceId;
        }
        // Arguments whose bit is clear must already be non-null, because copy rejects null for
        // every field.
        return realtimeVoiceBroadcastLanguage.copy(language, displayName, voices, selectedVoiceId);
    }

    @NotNull
    public final String component1() {
        return this.language;
    }

    @NotNull
    public final String component2() {
        return this.displayName;
    }

    @NotNull
    public final List<RealtimeVoice> component3() {
        return this.voices;
    }

    @NotNull
    public final String component4() {
        return this.selectedVoiceId;
    }

    /**
     * Builds a new instance from the four arguments. Pass the current values to keep them, or use
     * copy$default with a mask.
     */
    @NotNull
    public final RealtimeVoiceBroadcastLanguage copy(@NotNull String language, @NotNull String displayName, @NotNull List<RealtimeVoice> voices, @NotNull String selectedVoiceId) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(voices, "voices");
        Intrinsics.checkNotNullParameter(selectedVoiceId, "selectedVoiceId");
        return new RealtimeVoiceBroadcastLanguage(language, displayName, voices, selectedVoiceId);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so the instanceof check admits only this exact type.
        if (!(o instanceof RealtimeVoiceBroadcastLanguage)) {
            return false;
        }
        RealtimeVoiceBroadcastLanguage realtimeVoiceBroadcastLanguage = (RealtimeVoiceBroadcastLanguage) o;
        return Intrinsics.areEqual(this.language, realtimeVoiceBroadcastLanguage.language) && Intrinsics.areEqual(this.displayName, realtimeVoiceBroadcastLanguage.displayName) && Intrinsics.areEqual(this.voices, realtimeVoiceBroadcastLanguage.voices) && Intrinsics.areEqual(this.selectedVoiceId, realtimeVoiceBroadcastLanguage.selectedVoiceId);
    }

    @NotNull
    public final String getDisplayName() {
        return this.displayName;
    }

    @NotNull
    public final String getLanguage() {
        return this.language;
    }

    @NotNull
    public final String getSelectedVoiceId() {
        return this.selectedVoiceId;
    }

    @NotNull
    public final List<RealtimeVoice> getVoices() {
        return this.voices;
    }

    @Override
    public int hashCode() {
        // Starts from language's hash times 31, folds in displayName and then voices through
        // HashUtils.combine, passing 31 each time, and adds selectedVoiceId's hash last. A change
        // to any one field therefore usually changes the result.
        return this.selectedVoiceId.hashCode() + HashUtils.combine(this.voices, HashUtils.combine(this.displayName, this.language.hashCode() * 31, 31), 31);
    }

    @Override
    @NotNull
    public String toString() {
        // Produces text such as RealtimeVoiceBroadcastLanguage(language=en, displayName=English,
        // voices=[...], selectedVoiceId=v1). StringBuilders.finish receives the last value and the
        // closing parenthesis.
        return StringBuilders.finish(new StringBuilder("RealtimeVoiceBroadcastLanguage(language=").append(this.language).append(", displayName=")
                .append(this.displayName).append(", voices=").append(this.voices).append(", selectedVoiceId="), this.selectedVoiceId, ')');
    }

    /**
     * Each argument is checked in declaration order, so the thrown exception names the first null
     * parameter.
     */
    public RealtimeVoiceBroadcastLanguage(@NotNull String language, @NotNull String displayName, @NotNull List<RealtimeVoice> voices, @NotNull String selectedVoiceId) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(voices, "voices");
        Intrinsics.checkNotNullParameter(selectedVoiceId, "selectedVoiceId");
        this.language = language;
        this.displayName = displayName;
        this.voices = voices;
        this.selectedVoiceId = selectedVoiceId;
    }
}
