/*
 * Immutable record of a minutes-generation task: the file it concerns, its state, and an error
 * code and message. The synthetic constructor and copy$default use bit masks to fill omitted
 * arguments, and equals and hashCode cover all four fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Value holder. equals compares file, errorCode and errorMessage with Intrinsics.areEqual, but state by
 * reference.
 */
public final class GenerateMinutesTaskSnapshot {
  @NotNull
  public final unnamed.DingerFileIdentity file;
  
  @NotNull
  public final unnamed.MinutesTaskState state;
  
  @NotNull
  public final java.lang.String errorCode;
  
  @NotNull
  public final java.lang.String errorMessage;
  
  @NotNull
  public final unnamed.DingerFileIdentity getFile() {
    return this.file;
  }
  
  @NotNull
  public final unnamed.MinutesTaskState getState() {
    return this.state;
  }
  
  @NotNull
  public final java.lang.String getErrorCode() {
    return this.errorCode;
  }
  
  @NotNull
  public final java.lang.String getErrorMessage() {
    return this.errorMessage;
  }
  
  public GenerateMinutesTaskSnapshot(@NotNull unnamed.DingerFileIdentity file,
      @NotNull unnamed.MinutesTaskState state,
      @NotNull java.lang.String errorCode,
      @NotNull java.lang.String errorMessage) {
    super();
    this.file = file;
    this.state = state;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }
  
  public GenerateMinutesTaskSnapshot(unnamed.DingerFileIdentity file, unnamed.MinutesTaskState state,
      java.lang.String errorCode, java.lang.String errorMessage, int $mask,
      DefaultConstructorMarker $constructor_marker) {
    // Bit 4 replaces errorCode and bit 8 replaces errorMessage with "". For example, mask 12
    // yields a snapshot with both strings empty, and file and state must always be passed.
    this(file, state, (($mask & 4) != 0) ? "" : errorCode, (($mask & 8) != 0) ? "" : errorMessage);
  }
  
  @NotNull
  public final unnamed.DingerFileIdentity component1() {
    return file;
  }
  
  @NotNull
  public final unnamed.MinutesTaskState component2() {
    return state;
  }
  
  @NotNull
  public final java.lang.String component3() {
    return errorCode;
  }
  
  @NotNull
  public final java.lang.String component4() {
    return errorMessage;
  }
  
  @NotNull
  public final unnamed.GenerateMinutesTaskSnapshot copy(@NotNull unnamed.DingerFileIdentity file,
      @NotNull unnamed.MinutesTaskState state,
      @NotNull java.lang.String errorCode,
      @NotNull java.lang.String errorMessage) {
    return new GenerateMinutesTaskSnapshot(file,state,errorCode,errorMessage);
  }
  
  /**
   * Each set bit keeps that field from $this: 1 file, 2 state, 4 errorCode, 8 errorMessage. For
   * example, mask 13 copies everything except state, which comes from the argument.
   */
  public static GenerateMinutesTaskSnapshot copy$default(unnamed.GenerateMinutesTaskSnapshot $this, unnamed.DingerFileIdentity file,
      unnamed.MinutesTaskState state, java.lang.String errorCode, java.lang.String errorMessage, int $mask,
      java.lang.Object $constructor_marker) {
    if (($mask & 1) != 0) {
      file = $this.file;
    }
    if (($mask & 2) != 0) {
      state = $this.state;
    }
    if (($mask & 4) != 0) {
      errorCode = $this.errorCode;
    }
    if (($mask & 8) != 0) {
      errorMessage = $this.errorMessage;
    }
    return $this.copy(file,state,errorCode,errorMessage);
  }
  
  @Override
  @NotNull
  public java.lang.String toString() {
    return "DingerGenerateMinutesTaskSnapshot(file=" + this.file + ", state=" + this.state + ", errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ')';
  }
  
  @Override
  public int hashCode() {
    // Combines the four fields in declaration order with the multiplier 31, so equal snapshots
    // hash alike; the fields are @NotNull, so no null check is made.
    int result = this.file.hashCode();
    result = result * 31 + this.state.hashCode();
    result = result * 31 + this.errorCode.hashCode();
    result = result * 31 + this.errorMessage.hashCode();
    return result;
  }
  
  @Override
  public boolean equals(@Nullable java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof unnamed.GenerateMinutesTaskSnapshot) {
      unnamed.GenerateMinutesTaskSnapshot other = (unnamed.GenerateMinutesTaskSnapshot) obj;
      if (Intrinsics.areEqual(this.file,other.file) && this.state == other.state && Intrinsics.areEqual(this.errorCode,other.errorCode) && Intrinsics.areEqual(this.errorMessage,other.errorMessage)) {
          return true;
      }
      return false;
    }
    return false;
  }
}
