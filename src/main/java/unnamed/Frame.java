package unnamed;

import android.hardware.HardwareBuffer;

import androidx.media3.common.Format;

import java.util.Map;

/**
 * A video frame of media3's effect pipeline (newer than the served media3 1.8.0), with the members
 * its one implementation, HardwareBufferFrame, overrides: the buffer, its format, metadata and
 * timestamp, and a builder started from the frame.
 */
public interface Frame {
    HardwareBuffer getHardwareBuffer();

    Format getFormat();

    Map<String, Object> getMetadata();

    long getTimestampUs();

    Builder toBuilder();

    /** Builds a frame. */
    interface Builder {
        Builder setMetadata(Map<String, Object> metadata);

        Builder setTimestampUs(long timestampUs);

        Frame build();
    }
}
