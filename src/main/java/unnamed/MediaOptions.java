package unnamed;

/**
 * A conference's local media options: whether the microphone is open (MicControlImpl
 * reads and sets it) and the media mode (0 starts the camera preview, PreviewController).
 */
public class MediaOptions {
    public int mode;
    public boolean micOpen;

    public int getMode() {
        return mode;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void setMicOpen(boolean open) {
        this.micOpen = open;
    }
}
