/*
 * Mutable record of six values, three of them strings kept non-null through Intrinsics checks in
 * the constructor, create and the setters. Instances compare, hash and print by all six fields.
 * Two bitmask helpers fill in values: the marker constructor swaps in defaults for masked
 * arguments, and copy$default keeps the existing field for each masked argument before handing the
 * result to create, which builds a new instance. Each getter has a second accessor returning the
 * same field.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerRecordingStatus {
    /**
     * Fields are public and mutable; writing them directly skips the null checks the setters make.
     */
    @NotNull
    public String action;
    @NotNull
    public String audioStatus;
    public int durationMs;
    @NotNull
    public String fid;
    public boolean incognitoMode;
    public boolean incognitoTranscriptRetained;

    public DingerRecordingStatus(@NotNull String audioStatus, @NotNull String fid, int durationMs, @NotNull String action, boolean incognitoMode, boolean incognitoTranscriptRetained) {
        // Each String argument goes through Intrinsics.checkNotNullParameter with its parameter name before any field is set.
        Intrinsics.checkNotNullParameter(audioStatus, "audioStatus");
        Intrinsics.checkNotNullParameter(fid, "fid");
        Intrinsics.checkNotNullParameter(action, "action");
        this.audioStatus = audioStatus;
        this.fid = fid;
        this.durationMs = durationMs;
        this.action = action;
        this.incognitoMode = incognitoMode;
        this.incognitoTranscriptRetained = incognitoTranscriptRetained;
    }

    /**
     * Mask 63 sets all six bits, so every null here is replaced by its default before the null
     * checks run: "" for the strings, 0 and false otherwise.
     */
    public DingerRecordingStatus() {
        this(null, null, 0, null, false, false, 63, null);
    }

    /**
     * Bit 1 is audioStatus, 2 fid, 4 durationMs, 8 action, 16 incognitoMode, 32
     * incognitoTranscriptRetained; a set bit keeps status's value. For example mask 61 keeps all
     * but fid, which comes from the argument. The marker is ignored and status is not modified.
     */
    public static DingerRecordingStatus copy$default(DingerRecordingStatus status, String audioStatus, String fid, int durationMs, String action, boolean incognitoMode, boolean incognitoTranscriptRetained, int mask, Object marker) {
        return status.create((mask & 1) != 0 ? status.audioStatus : audioStatus, (mask & 2) != 0 ? status.fid : fid, (mask & 4) != 0 ? status.durationMs : durationMs, (mask & 8) != 0 ? status.action : action, (mask & 16) != 0 ? status.incognitoMode : incognitoMode, (mask & 32) != 0 ? status.incognitoTranscriptRetained : incognitoTranscriptRetained);
    }

    @NotNull
    public final String getAudioStatus() {
        return this.audioStatus;
    }

    @NotNull
    public final String getFid() {
        return this.fid;
    }

    public final int getDurationMs() {
        return this.durationMs;
    }

    @NotNull
    public final String getAction() {
        return this.action;
    }

    public final boolean isIncognitoMode() {
        return this.incognitoMode;
    }

    /**
     * Every field must match: strings through Intrinsics.areEqual, the int and booleans by ==,
     * stopping at the first difference.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DingerRecordingStatus)) {
            return false;
        }
        DingerRecordingStatus dingerRecordingStatus = (DingerRecordingStatus) obj;
        if (!Intrinsics.areEqual(this.audioStatus, dingerRecordingStatus.audioStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fid, dingerRecordingStatus.fid)) {
            return false;
        }
        if (this.durationMs != dingerRecordingStatus.durationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, dingerRecordingStatus.action)) {
            return false;
        }
        if (this.incognitoMode != dingerRecordingStatus.incognitoMode) {
            return false;
        }
        return this.incognitoTranscriptRetained == dingerRecordingStatus.incognitoTranscriptRetained;
    }

    public final boolean isIncognitoTranscriptRetained() {
        return this.incognitoTranscriptRetained;
    }

    /**
     * Validates the strings again and returns a fresh instance; this object is left unchanged.
     */
    @NotNull
    public final DingerRecordingStatus create(@NotNull String audioStatus, @NotNull String fid, int durationMs, @NotNull String action, boolean incognitoMode, boolean incognitoTranscriptRetained) {
        Intrinsics.checkNotNullParameter(audioStatus, "audioStatus");
        Intrinsics.checkNotNullParameter(fid, "fid");
        Intrinsics.checkNotNullParameter(action, "action");
        return new DingerRecordingStatus(audioStatus, fid, durationMs, action, incognitoMode, incognitoTranscriptRetained);
    }

    /**
     * Fields are mixed in the order equals checks them, each step passing the running hash and 31
     * to HashUtils.combine; booleans add 1 or 0, and the final flag is added without a further
     * multiply by 31.
     */
    @Override
    public int hashCode() {
        int hash = this.audioStatus.hashCode() * 31;
        int withFid = HashUtils.combine(this.fid, hash, 31);
        int withDuration = HashUtils.combine(this.durationMs, withFid, 31);
        int withAction = HashUtils.combine(this.action, withDuration, 31);
        int withIncognito = (withAction + (this.incognitoMode ? 1 : 0)) * 31;
        return withIncognito + (this.incognitoTranscriptRetained ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // The last flag and the closing parenthesis go to StringBuilders.finish together with the
        // builder.
        return StringBuilders.finish(new StringBuilder("DingerRecordingStatus(audioStatus=").append(this.audioStatus).append(", fid=").append(this.fid)
                .append(", durationMs=").append(this.durationMs).append(", action=").append(this.action).append(", incognitoMode=").append(this.incognitoMode)
                .append(", incognitoTranscriptRetained="), this.incognitoTranscriptRetained, ')');
    }

    public DingerRecordingStatus(String audioStatus, String fid, int durationMs, String action, boolean incognitoMode, boolean incognitoTranscriptRetained, int mask, DefaultConstructorMarker marker) {
        // Same bit layout as copy$default, but set bits select defaults instead: mask 5 gives
        // audioStatus "" and durationMs 0 and takes the rest from the arguments; unmasked null
        // strings still fail the primary constructor's checks.
        this((mask & 1) != 0 ? "" : audioStatus, (mask & 2) != 0 ? "" : fid, (mask & 4) != 0 ? 0 : durationMs, (mask & 8) != 0 ? "" : action, (mask & 16) != 0 ? false : incognitoMode, (mask & 32) != 0 ? false : incognitoTranscriptRetained);
    }

    /**
     * This and the following ...Value, isIncognitoModeEnabled and isTranscriptRetained getters
     * read the same live fields as the getters above, so setter changes show through both.
     */
    @NotNull
    public final String getActionValue() {
        return this.action;
    }

    @NotNull
    public final String getAudioStatusValue() {
        return this.audioStatus;
    }

    public final int getDurationMsValue() {
        return this.durationMs;
    }

    @NotNull
    public final String getFidValue() {
        return this.fid;
    }

    public final boolean isIncognitoModeEnabled() {
        return this.incognitoMode;
    }

    public final boolean isTranscriptRetained() {
        return this.incognitoTranscriptRetained;
    }

    public final void setAction(@NotNull String action) {
        // String setters pass the value to Intrinsics.checkNotNullParameter under the name "<set-?>"; the int and boolean
        // setters do no check.
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    public final void setAudioStatus(@NotNull String audioStatus) {
        Intrinsics.checkNotNullParameter(audioStatus, "<set-?>");
        this.audioStatus = audioStatus;
    }

    public final void setDurationMs(int durationMs) {
        this.durationMs = durationMs;
    }

    public final void setFid(@NotNull String fid) {
        Intrinsics.checkNotNullParameter(fid, "<set-?>");
        this.fid = fid;
    }

    public final void setIncognitoMode(boolean incognitoMode) {
        this.incognitoMode = incognitoMode;
    }

    public final void setIncognitoTranscriptRetained(boolean incognitoTranscriptRetained) {
        this.incognitoTranscriptRetained = incognitoTranscriptRetained;
    }
}
