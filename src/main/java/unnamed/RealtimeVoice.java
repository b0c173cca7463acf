/*
 * An immutable value type describing a voice: its id, display name, description, avatar and
 * preview media ids, and preview length. equals and hashCode cover all six fields, and copy builds
 * a changed instance. The mask-taking constructor and copy$default supply omitted arguments, with
 * one mask bit per parameter in declaration order. toString prints the label
 * RealtimeVoiceBroadcastVoice rather than the class name.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeVoice {
    @NotNull
    public final String voiceId;
    @NotNull
    public final String name;
    @NotNull
    public final String description;
    @NotNull
    public final String avatarMediaId;
    @NotNull
    public final String previewMediaId;
    public final long previewDurationMs;

    /**
     * Each string argument is checked for null at once, so a null fails construction rather than
     * later use. The duration is not range-checked, so negative values are kept.
     */
    public RealtimeVoice(@NotNull String voiceId, @NotNull String name, @NotNull String description, @NotNull String avatarMediaId, @NotNull String previewMediaId, long previewDurationMs) {
        Intrinsics.checkNotNullParameter(voiceId, "voiceId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(avatarMediaId, "avatarMediaId");
        Intrinsics.checkNotNullParameter(previewMediaId, "previewMediaId");
        this.voiceId = voiceId;
        this.name = name;
        this.description = description;
        this.avatarMediaId = avatarMediaId;
        this.previewMediaId = previewMediaId;
        this.previewDurationMs = previewDurationMs;
    }

    /**
     * Mask bits 4, 8, 0x10 and 0x20 stand for parameters three to six; a set bit replaces that
     * argument with an empty string or 0. voiceId and name have no default, so for example mask
     * 0x30 gives an empty preview id and a duration of 0.
     */
    public RealtimeVoice(String voiceId, String name, String description, String avatarMediaId, String previewMediaId, long previewDurationMs, int mask, DefaultConstructorMarker marker) {
        this(voiceId, name, (mask & 4) != 0 ? "" : description, (mask & 8) != 0 ? "" : avatarMediaId, (mask & 0x10) != 0 ? "" : previewMediaId, (mask & 0x20) != 0 ? 0L : previewDurationMs);
    }

    /**
     * Bits 1 through 0x20 stand for the six parameters in order, and a set bit keeps the existing
     * field value. For example, mask 0x3E takes only voiceId from the arguments.
     */
    public static RealtimeVoice copy$default(RealtimeVoice voice, String voiceId, String name, String description, String avatarMediaId, String previewMediaId, long previewDurationMs, int mask, Object marker) {
        return voice.copy((mask & 1) != 0 ? voice.voiceId : voiceId, (mask & 2) != 0 ? voice.name : name, (mask & 4) != 0 ? voice.description : description,
                (mask & 8) != 0 ? voice.avatarMediaId : avatarMediaId, (mask & 0x10) != 0 ? voice.previewMediaId : previewMediaId, (mask & 0x20) != 0 ? voice.previewDurationMs : previewDurationMs);
    }

    @NotNull
    public final String getVoiceId() {
        return voiceId;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    @NotNull
    public final String getAvatarMediaId() {
        return avatarMediaId;
    }

    @NotNull
    public final String getPreviewMediaId() {
        return previewMediaId;
    }

    public final long getPreviewDurationMs() {
        return previewDurationMs;
    }

    @Override
    @NotNull
    public String toString() {
        // The printed label differs from the class name, so log searches must use
        // RealtimeVoiceBroadcastVoice.
        return new StringBuilder("RealtimeVoiceBroadcastVoice(voiceId=").append(this.voiceId).append(", name=").append(this.name)
                .append(", description=").append(this.description).append(", avatarMediaId=").append(this.avatarMediaId)
                .append(", previewMediaId=").append(this.previewMediaId).append(", previewDurationMs=")
                .append(this.previewDurationMs).append(')').toString();
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, and Long.hashCode mixes both
        // halves of the duration. Because the same six fields decide equals, equal voices always
        // hash alike.
        return ((((((((this.voiceId.hashCode() * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31) + this.avatarMediaId.hashCode()) * 31) + this.previewMediaId.hashCode()) * 31 + Long.hashCode(this.previewDurationMs);
    }

    /**
     * Compares every field, with strings compared by equals and the duration compared numerically,
     * so two separately built voices with identical values are equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RealtimeVoice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voiceId, ((RealtimeVoice)other).voiceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, ((RealtimeVoice)other).name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, ((RealtimeVoice)other).description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatarMediaId, ((RealtimeVoice)other).avatarMediaId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewMediaId, ((RealtimeVoice)other).previewMediaId)) {
            return false;
        }
        if (this.previewDurationMs != ((RealtimeVoice)other).previewDurationMs) {
            return false;
        }
        return true;
    }

    /**
     * The component accessors return the fields in declaration order, which fixes the positions
     * used by destructuring.
     */
    @NotNull
    public final String component1() {
        return voiceId;
    }

    @NotNull
    public final String component2() {
        return name;
    }

    @NotNull
    public final String component3() {
        return description;
    }

    @NotNull
    public final String component4() {
        return avatarMediaId;
    }

    @NotNull
    public final String component5() {
        return previewMediaId;
    }

    public final long component6() {
        return previewDurationMs;
    }

    @NotNull
    public final RealtimeVoice copy(@NotNull String voiceId, @NotNull String name, @NotNull String description, @NotNull String avatarMediaId, @NotNull String previewMediaId, long previewDurationMs) {
        Intrinsics.checkNotNullParameter(voiceId, "voiceId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(avatarMediaId, "avatarMediaId");
        Intrinsics.checkNotNullParameter(previewMediaId, "previewMediaId");
        return new RealtimeVoice(voiceId, name, description, avatarMediaId, previewMediaId, previewDurationMs);
    }

}
