package owt.base;

/**
 * A source of video frames for a local stream, as the OWT SDK reads it: where the
 * frames come from and the size, rotation and rate they are published at.
 */
public interface VideoCapturer {
    Stream.StreamSourceInfo.VideoSourceInfo getVideoSource();

    int getPublishWidth();

    int getPublishHeight();

    int getRotation();

    int getFps();
}
