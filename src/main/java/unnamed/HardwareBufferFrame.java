package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import android.hardware.HardwareBuffer;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

/**
 * A {@link Frame} implementation that wraps a {@link HardwareBuffer}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class HardwareBufferFrame implements Frame {

  /** A builder for {@link HardwareBufferFrame} instances. */
  public static final class Builder implements Frame.Builder {

    public final HardwareBuffer hardwareBuffer;

    public androidx.media3.common.Format format;
    public ImmutableMap<String, Object> metadata;
    public long timestampUs;
    @Nullable public Object tag;

    /**
     * Creates an instance with default values and the given {@link HardwareBuffer}.
     *
     * @param hardwareBuffer The wrapped {@link HardwareBuffer}.
     */
    @RequiresApi(26)
    public Builder(HardwareBuffer hardwareBuffer) {
      // The timestamp defaults to Long.MIN_VALUE + 1 until setTimestampUs is called.
      this.hardwareBuffer = hardwareBuffer;
      this.format = new androidx.media3.common.Format.Builder().build();
      this.metadata = ImmutableMap.of();
      this.timestampUs = -9223372036854775807L;
    }

    /**
     * Creates an instance wrapping a copy of all fields of the given {@link HardwareBufferFrame}.
     *
     * @param frame The {@link HardwareBufferFrame} whose fields to copy.
     */
    public Builder(HardwareBufferFrame frame) {
      // Fields are copied by reference, so the new builder shares the same HardwareBuffer and
      // metadata.
      this.hardwareBuffer = frame.hardwareBuffer;
      this.format = frame.format;
      this.metadata = frame.metadata;
      this.timestampUs = frame.timestampUs;
      this.tag = frame.tag;
    }

    @CanIgnoreReturnValue
    public Builder setFormat(androidx.media3.common.Format format) {
      this.format = format;
      return this;
    }

    @CanIgnoreReturnValue
    @Override
    public Builder setMetadata(Map<String, Object> metadata) {
      this.metadata = ImmutableMap.copyOf(metadata);
      return this;
    }

    @CanIgnoreReturnValue
    @Override
    public Builder setTimestampUs(long timestampUs) {
      this.timestampUs = timestampUs;
      return this;
    }

    /** Sets the {@link #getTag() tag}. */
    @CanIgnoreReturnValue
    public Builder setTag(@Nullable Object tag) {
      this.tag = tag;
      return this;
    }

    /** Builds a {@link HardwareBufferFrame} instance. */
    @Override
    public HardwareBufferFrame build() {
      // The builder can be reused. Each build captures its values at the time of the call.
      return new HardwareBufferFrame(this);
    }
  }

  public final HardwareBuffer hardwareBuffer;
  public final androidx.media3.common.Format format;
  public final ImmutableMap<String, Object> metadata;
  public final long timestampUs;
  @Nullable public final Object tag;

  /**
   * No validation is done. A null tag is allowed.
   */
  public HardwareBufferFrame(Builder builder) {
    hardwareBuffer = builder.hardwareBuffer;
    format = builder.format;
    metadata = builder.metadata;
    timestampUs = builder.timestampUs;
    tag = builder.tag;
  }

  @RequiresApi(26)
  @Override
  public HardwareBuffer getHardwareBuffer() {
    return hardwareBuffer;
  }

  @Override
  public androidx.media3.common.Format getFormat() {
    return format;
  }

  @Override
  public ImmutableMap<String, Object> getMetadata() {
    return metadata;
  }

  @Override
  public long getTimestampUs() {
    return timestampUs;
  }

  /** Returns the tag, or {@code null}. */
  @Nullable public Object getTag() {
    return tag;
  }

  @Override
  public Frame.Builder toBuilder() {
    // The returned builder starts with exactly this frame's values.
    return new Builder(this);
  }
}
