/*
 * Immutable record of one mark, holding a note id, a millisecond time offset, text content, a
 * state and a note type, with Kotlin data class members. The getters and the componentN methods
 * all return the fields. equals, hashCode and toString use all five fields in the same order. copy
 * builds a new instance. copyDefault and the mask constructor first fill omitted arguments from a
 * bit mask, then reach the main constructor, which rejects a null noteId or content.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeMinutesMark {

  @NotNull public final String noteId;

  public final long relativeTimeMs;

  @NotNull public final String content;

  public final int state;

  public final int noteType;

  /**
   * Intrinsics throws when noteId or content is null; the numeric fields accept any value,
   * including a negative relativeTimeMs.
   */
  public RealtimeMinutesMark(
      @NotNull String noteId,
      long relativeTimeMs,
      @NotNull String content,
      int state,
      int noteType) {
    Intrinsics.checkNotNullParameter(noteId, "noteId");
    Intrinsics.checkNotNullParameter(content, "content");
    this.noteId = noteId;
    this.relativeTimeMs = relativeTimeMs;
    this.content = content;
    this.state = state;
    this.noteType = noteType;
  }

  @NotNull
  public final String getNoteId() {
    return noteId;
  }

  public final long getRelativeTimeMs() {
    return relativeTimeMs;
  }

  @NotNull
  public final String getContent() {
    return content;
  }

  public final int getState() {
    return state;
  }

  public final int getNoteType() {
    return noteType;
  }

  /**
   * component1 to component5 return the fields in constructor order, for destructuring.
   */
  @NotNull
  public final String component1() {
    return noteId;
  }

  public final long component2() {
    return relativeTimeMs;
  }

  @NotNull
  public final String component3() {
    return content;
  }

  public final int component4() {
    return state;
  }

  public final int component5() {
    return noteType;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // Compares the strings by value with Intrinsics.areEqual and the numbers exactly, returning
    // false at the first field that differs.
    if (this == other) {
      return true;
    }
    if (!(other instanceof RealtimeMinutesMark)) {
      return false;
    }
    RealtimeMinutesMark realtimeMinutesMark = (RealtimeMinutesMark) other;
    if (!Intrinsics.areEqual(noteId, realtimeMinutesMark.noteId)) {
      return false;
    }
    if (relativeTimeMs != realtimeMinutesMark.relativeTimeMs) {
      return false;
    }
    if (!Intrinsics.areEqual(content, realtimeMinutesMark.content)) {
      return false;
    }
    if (state != realtimeMinutesMark.state) {
      return false;
    }
    return noteType == realtimeMinutesMark.noteType;
  }

  @Override
  public int hashCode() {
    // Folds noteId, relativeTimeMs, content and state with the multiplier 31, then adds the
    // noteType hash. It draws on the same fields that equals compares, so equal marks hash alike.
    return Integer.hashCode(noteType)
        + HashCombiner.combineHash(
            state,
            HashUtils.combine(
                content, HashUtils.combine(relativeTimeMs, noteId.hashCode() * 31, 31), 31),
            31);
  }

  @Override
  @NotNull
  public String toString() {
    StringBuilder sb = new StringBuilder("RealtimeMinutesMark(noteId=");
    sb.append(noteId);
    sb.append(", relativeTimeMs=");
    sb.append(relativeTimeMs);
    sb.append(", content=");
    sb.append(content);
    sb.append(", state=");
    sb.append(state);
    sb.append(", noteType=");
    return StringBuilders.finish(sb, noteType, ')');
  }

  public RealtimeMinutesMark(
      String noteId, long relativeTimeMs, String content, int state, int noteType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 4 replaces content with an empty string, 8 sets state to 0 and 16 sets noteType to 0.
    // Bits 1 and 2 are not read, so noteId and relativeTimeMs always come from the arguments. Mask
    // 20 gives empty content and noteType 0 while keeping the passed state.
    this(noteId, relativeTimeMs, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? 0 : state, (mask & 16) != 0 ? 0 : noteType);
  }

  /**
   * Each set bit in mask keeps the original field instead of the argument: 1 noteId, 2
   * relativeTimeMs, 4 content, 8 state, 16 noteType. Mask 6 keeps relativeTimeMs and content and
   * takes the other three from the arguments.
   */
  public static RealtimeMinutesMark copyDefault(
      RealtimeMinutesMark realtimeMinutesMark,
      String noteId,
      long relativeTimeMs,
      String content,
      int state,
      int noteType,
      int mask,
      Object unused) {
    String newNoteId = (mask & 1) != 0 ? realtimeMinutesMark.noteId : noteId;
    long newRelativeTimeMs = (mask & 2) != 0 ? realtimeMinutesMark.relativeTimeMs : relativeTimeMs;
    String newContent = (mask & 4) != 0 ? realtimeMinutesMark.content : content;
    int newState = (mask & 8) != 0 ? realtimeMinutesMark.state : state;
    int newNoteType = (mask & 16) != 0 ? realtimeMinutesMark.noteType : noteType;
    // Goes through copy so the null checks on noteId and content still apply.
    return realtimeMinutesMark.copy(newNoteId, newRelativeTimeMs, newContent, newState, newNoteType);
  }

  @NotNull
  public final RealtimeMinutesMark copy(
      @NotNull String noteId,
      long relativeTimeMs,
      @NotNull String content,
      int state,
      int noteType) {
    Intrinsics.checkNotNullParameter(noteId, "noteId");
    Intrinsics.checkNotNullParameter(content, "content");
    return new RealtimeMinutesMark(noteId, relativeTimeMs, content, state, noteType);
  }
}
