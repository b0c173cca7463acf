/*
 * Holds at most one retained frame per key and hands the whole set to a consumer in one step.
 * offer retains each incoming frame and files it in workingQueue, or in pendingQueue while a drain
 * is in progress and the frame is not in use; a frame replaced under the same key is released.
 * drainAll snapshots the working frames and sets draining, flushPending merges the pending frames
 * back and clears it, and releaseAll empties both maps. While draining, drop and releaseAll leave
 * working frames unreleased.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// keyed frame queue; frames offered while draining wait in a pending map
public class FrameQueue {
    /**
     * onFrameDropped gets the frame removed from the working map, which is null when the key was
     * only pending or absent.
     */
    public interface FrameQueueListener {
        public void onFrameAdded(NamedItem frame);
        public void onFrameDropped(String key, NamedItem frame);
    }
    
    /**
     * Non-null only in debug running mode; offer attaches it to every frame it accepts.
     */
    public final FrameDebugTracker debugTracker = Doraemon.getRunningMode() == Doraemon.MODE_DEBUG ? new FrameDebugTracker() : null;
    /**
     * Set by drainAll and cleared by flushPending or releaseAll, all under the object lock.
     */
    public boolean draining = false;
    /**
     * LinkedHashMap keeps first-insertion order, so a key offered again keeps its old position in
     * drainAll's list.
     */
    public final Map<String, NamedItem> workingQueue = new LinkedHashMap<>();
    public final Map<String, NamedItem> pendingQueue = new LinkedHashMap<>();
    public FrameQueueListener listener;
    
    // acquire all frames for usage
    public synchronized List<NamedItem> drainAll() {
        // The list is a copy, so the caller can walk it outside the lock; flushPending must follow
        // to end the drain.
        draining = true;
        return new ArrayList<>(workingQueue.values());
    }

    // remove the frame under key from both queues and release it
    public synchronized void drop(String key) {
        NamedItem frame = workingQueue.remove(key);
        // While draining, the consumer still holds this frame from drainAll, so it is not released
        // here.
        if (frame != null && !draining) frame.releaseBy("FrameQueue#dropWorking");

        NamedItem pendingFrame = pendingQueue.remove(key);
        if (pendingFrame != null) pendingFrame.releaseBy("FrameQueue#dropPending");

        // Called even when neither map held the key.
        if (listener != null) listener.onFrameDropped(key, frame);
    }

    // move pending frames into the working queue and end draining
    public synchronized void flushPending() {
        // A pending frame overwrites a working entry with the same key.
        workingQueue.putAll(pendingQueue);
        pendingQueue.clear();
        draining = false;
    }
    
    // write incoming frame
    public synchronized void offer(String key, NamedItem frame) {
        if (frame != null) {
            frame.setDebugTracker(debugTracker);
            // One retain per accepted offer, given back when the frame is replaced, dropped or
            // released in bulk.
            frame.retainBy("FrameQueue#offerRetain");

            // Example: during a drain, a frame not in use goes to pending; one that reports in use
            // goes straight to working.
            if (draining && !frame.isInUse()) {
                NamedItem pendingFrame = pendingQueue.put(key, frame);
                if (pendingFrame != null) pendingFrame.releaseBy("FrameQueue#offerPending");
            } else {
                NamedItem workingFrame = workingQueue.put(key, frame);
                if (workingFrame != null) workingFrame.releaseBy("FrameQueue#offerWorking");
            }

            if (listener != null) listener.onFrameAdded(frame);
        }
    }
    
    public synchronized void releaseAll() {
        if (!pendingQueue.isEmpty()) {
            for (NamedItem frame : pendingQueue.values()) {
                frame.releaseBy("FrameQueue#releasePending");
            }
        }

        // Working frames held by an active drain are cleared from the map without a release.
        if (!workingQueue.isEmpty() && !draining) {
            for (NamedItem frame : workingQueue.values()) {
                frame.releaseBy("FrameQueue#releaseWorking");
            }
        }
        
        workingQueue.clear();
        pendingQueue.clear();

        draining = false;
        if (debugTracker != null) debugTracker.reset();
    }

    public void setListener(FrameQueueListener listener) {
        this.listener = listener;
    }
}
