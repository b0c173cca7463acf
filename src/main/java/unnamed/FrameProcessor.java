package unnamed;

import android.graphics.Bitmap;

import owt.base.ActionCallback;

/**
 * The camera's snapshot video effect: a VideoRenderer in the capturer's effect pipeline that, once
 * set working with a snapshot callback, hands the next texture it sees to the callback as a bitmap.
 * CameraCapture adds it as a video effect. Snapshots ignore mirroring.
 */
public interface FrameProcessor extends VideoRenderer {
    void setSnapshotCallback(ActionCallback<Bitmap> snapshotCallback);

    void setWorking(boolean working);

    /** Logs where a traced call came from (MoziClient.getConfIdWithLog). */
    static void logTrace(String where) {
        AppLogger.info("trace", where);
    }

    @Override
    default void setMirrored(boolean mirrored) {
    }
}
