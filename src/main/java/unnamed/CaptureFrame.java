package unnamed;

import android.os.SystemClock;

/**
 * The frame counts of one capture source (CaptureSource.getFrame): frames that arrived
 * (the VAD's decoded frames), were rendered or dropped by the renderer, and when the last frame
 * arrived and the counts were last updated (elapsed-realtime milliseconds).
 */
public class CaptureFrame {
    public volatile long arrived;
    public volatile long rendered;
    public volatile long dropped;
    public volatile long lastArrivedMs;
    public volatile long updatedMs;

    public synchronized void onFrameArrived() {
        arrived++;
        lastArrivedMs = SystemClock.elapsedRealtime();
    }

    public synchronized void update() {
        updatedMs = SystemClock.elapsedRealtime();
    }

    public synchronized void onFrameRendered() {
        rendered++;
    }

    public synchronized void onFrameDropped() {
        dropped++;
    }

    /** Media state of the source (StreamSessionAdapter's remote-stream events): ready and not yet unavailable, muted. */
    public volatile boolean ready;
    public volatile boolean muted;

    public void onReady() {
        ready = true;
    }

    /** The source's media went away; streamView: the source is a stream view, not a plain remote stream. */
    public void onUnavailable(StreamItem source, boolean streamView) {
        ready = false;
    }

    public void onMuteChanged(boolean mute) {
        muted = mute;
    }
}
