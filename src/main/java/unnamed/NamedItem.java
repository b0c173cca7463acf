package unnamed;

import org.webrtc.mozi.VideoFrame;

/**
 * The render pipeline's frame: a video frame named by the stream it belongs to, with the renderer
 * it was made for. FrameQueue keys it by that name and hands it, through FrameDispatcher's
 * TaskBatch, to the registered sinks; a sink marks it in use while drawing and done once drawn.
 * It shares the wrapped frame's buffer (no reference is taken here; each retainBy/releaseBy gives one
 * of the buffer's), and a debug FrameDebugTracker, when set, counts them by holder.
 */
public class NamedItem extends VideoFrame {
    private final String name;
    private final Object owner;
    private volatile FrameDebugTracker debugTracker;
    private volatile boolean inUse;
    private volatile boolean done;

    public NamedItem(String name, VideoFrame frame, Object owner) {
        super(frame.getBuffer(), frame.getRotation(), frame.getTimestampNs());
        this.name = name;
        this.owner = owner;
        setColorspace(frame.getColorspace());
    }

    public String getName() {
        return name;
    }

    /** The stream id the frame was offered under: its name. */
    public String getStreamId() {
        return name;
    }

    /** The renderer the frame was made for. */
    public Object getOwner() {
        return owner;
    }

    public void setDebugTracker(FrameDebugTracker debugTracker) {
        this.debugTracker = debugTracker;
    }

    public FrameDebugTracker getDebugTracker() {
        return debugTracker;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /** Takes the other frame's state (tracker, in-use and done flags) for a redrawn copy. */
    public void copyFrom(NamedItem other) {
        debugTracker = other.debugTracker;
        inUse = other.inUse;
        done = other.done;
    }

    @Override
    public void retainBy(String holder) {
        FrameDebugTracker tracker = debugTracker;
        if (tracker != null) {
            tracker.onRetain(holder);
        }
        super.retainBy(holder);
    }

    @Override
    public void releaseBy(String holder) {
        FrameDebugTracker tracker = debugTracker;
        if (tracker != null) {
            tracker.onRelease(holder);
        }
        super.releaseBy(holder);
    }

    @Override
    public String toString() {
        return "NamedItem{" + name + ", inUse=" + inUse + ", done=" + done + '}';
    }
}
