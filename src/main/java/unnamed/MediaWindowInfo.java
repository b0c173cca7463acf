/*
 * Describes a media window by its duration, start time, live flag and optional title. The nested
 * Builder collects start, end, live and title through chainable setters and passes them to
 * DefaultMediaWindowInfo.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface MediaWindowInfo extends Annotations.ControlItem {
  long getDurationMs();
  long getWindowStartMs();
  boolean isLive();
  @Nullable
  MediaTitle getTitle();

  class Builder {
    /**
     * Both times stay at -9223372036854775807 unless set, and build passes them on unchanged.
     */
    public long startMs = -9223372036854775807L;
    public long endMs = -9223372036854775807L;
    public boolean live;
    @Nullable
    public MediaTitle title;

    public MediaWindowInfo build() {
      return new DefaultMediaWindowInfo(startMs, endMs, live, title);
    }

    /**
     * The setters return the builder only for chaining, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    public Builder setEndMs(long endMs) {
      this.endMs = endMs;
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setLive(boolean live) {
      this.live = live;
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setStartMs(long startMs) {
      this.startMs = startMs;
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setTitle(@Nullable MediaTitle title) {
      this.title = title;
      return this;
    }
  }
}
