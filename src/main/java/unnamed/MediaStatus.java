/*
 * Read-only queries for a media player's state: duration, buffering, video size, bitrate, volume,
 * speed, rotation, errors and looping.
 */
package unnamed;

public interface MediaStatus {
    boolean nativeCtrlMode();

    long getDuration();

    boolean isBuffering();

    int getWidth();

    int getHeight();

    int getBitrate();

    int getFrameRate();

    int getState();

    boolean isMuted();

    int getVolume();

    float getSpeed();

    int getRotation();

    float getAspectRatio();

    int getErrorCode();

    int getBufferedPercent();

    boolean isLooping();
}
