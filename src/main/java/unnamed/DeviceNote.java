/*
 * Immutable note record: non-null id and content strings, a relative time in milliseconds, and two
 * int codes. The constructor and copy null-check the strings. copy$default uses mask bits to
 * choose between existing and new values. equals and hashCode read the same five fields, and
 * toString lists them. A second set of getters returns the same fields under other names.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class DeviceNote {

    @NotNull
    public final String noteId;

    public final long relativeTimeMs;

    @NotNull
    public final String content;

    public final int state;

    public final int noteType;

    public DeviceNote(@NotNull String noteId, long relativeTimeMs, @NotNull String content, int state, int noteType) {
        // Only the two strings are checked, because the primitive fields cannot be null.
        Intrinsics.checkNotNullParameter(noteId, "noteId");
        Intrinsics.checkNotNullParameter(content, "content");
        this.noteId = noteId;
        this.relativeTimeMs = relativeTimeMs;
        this.content = content;
        this.state = state;
        this.noteType = noteType;
    }

    public static DeviceNote copy$default(DeviceNote note, String noteId, long relativeTimeMs, String content, int state, int noteType, int mask, Object marker) {
        // Bits 1, 2, 4, 8 and 16 map to noteId, relativeTimeMs, content, state and noteType, and a
        // set bit keeps note's value. For example, mask 29 (1+4+8+16) keeps everything except
        // relativeTimeMs, so only the time is replaced.
        return note.copy((mask & 1) != 0 ? note.noteId : noteId, (mask & 2) != 0 ? note.relativeTimeMs : relativeTimeMs, (mask & 4) != 0 ? note.content : content,
                (mask & 8) != 0 ? note.state : state, (mask & 16) != 0 ? note.noteType : noteType);
    }

    @NotNull
    public final String getNoteId() {
        return this.noteId;
    }

    public final long getRelativeTimeMs() {
        return this.relativeTimeMs;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final int getState() {
        return this.state;
    }

    public final int getNoteType() {
        return this.noteType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceNote)) {
            return false;
        }
        DeviceNote deviceNote = (DeviceNote) obj;
        // The numeric fields compare by value and the strings through Intrinsics.areEqual. Keep this field list
        // matched with hashCode.
        return Intrinsics.areEqual(this.noteId, deviceNote.noteId) && this.relativeTimeMs == deviceNote.relativeTimeMs && Intrinsics.areEqual(this.content, deviceNote.content) && this.state == deviceNote.state && this.noteType == deviceNote.noteType;
    }

    @NotNull
    public final DeviceNote copy(@NotNull String noteId, long relativeTimeMs, @NotNull String content, int state, int noteType) {
        Intrinsics.checkNotNullParameter(noteId, "noteId");
        Intrinsics.checkNotNullParameter(content, "content");
        return new DeviceNote(noteId, relativeTimeMs, content, state, noteType);
    }

    /**
     * This getter and the four after it repeat getContent, getNoteId, getState, getNoteType and
     * getRelativeTimeMs.
     */
    @NotNull
    public final String getContentText() {
        return this.content;
    }

    @NotNull
    public final String getNoteKey() {
        return this.noteId;
    }

    public final int getStateCode() {
        return this.state;
    }

    public final int getTypeCode() {
        return this.noteType;
    }

    public final long getTimestampMs() {
        return this.relativeTimeMs;
    }

    @Override
    public int hashCode() {
        // Starts from noteId's hash times 31, then passes relativeTimeMs, content and state
        // through HashUtils.combine with 31, and adds noteType's Integer.hashCode.
        return Integer.hashCode(this.noteType) + HashUtils.combine(this.state, HashUtils.combine(this.content, HashUtils.combine(this.relativeTimeMs, this.noteId.hashCode() * 31, 31), 31), 31);
    }

    @Override
    @NotNull
    public String toString() {
        // The output reads DingerDeviceNote(noteId=..., relativeTimeMs=..., content=...,
        // state=..., noteType=...) and is closed by StringBuilders.finish with ')'.
        StringBuilder sb = new StringBuilder("DingerDeviceNote(noteId=");
        sb.append(this.noteId);
        sb.append(", relativeTimeMs=");
        sb.append(this.relativeTimeMs);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", noteType=");
        return StringBuilders.finish(sb, this.noteType, ')');
    }
}
