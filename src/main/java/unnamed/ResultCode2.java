/*
 * Immutable value made of an int id, an optional label and optional options; the shorter
 * constructors fill the omitted values with null through a mask constructor.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.Nullable;

public final class ResultCode2 {

  @ImmutableMarker
  public final int id;

  @ImmutableMarker
  @Nullable
  public final String label;

  @ImmutableMarker
  @Nullable
  public final ConfMember options;

  @ExperimentalApi
  public ResultCode2(int id) {
    // Mask 6 sets bits 2 and 4, so both label and options become null.
    this(id, null, null, 6, null);
  }

  @ExperimentalApi
  public ResultCode2(int id, @Nullable String label) {
    this(id, label, null, 4, null);
  }

  @ExperimentalApi
  public ResultCode2(int id, @Nullable String label, @Nullable ConfMember options) {
    this.id = id;
    this.label = label;
    this.options = options;
  }

  public ResultCode2(int id, String label, ConfMember options, int mask, DefaultConstructorMarker marker) {
    // Bit 2 nulls the label and bit 4 nulls the options, whatever was passed for them.
    this(id, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? null : options);
  }
}
