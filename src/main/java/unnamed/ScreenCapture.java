package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

/**
 * The Mozi client's screen video capture component (MoziClient adds it next to CameraCapture).
 * ScreenCaster hands it the projection grant and callback, starts and stops it, and reads the id
 * of the projection it holds, so that the screen-cast audio can share the same projection. When
 * audio and video share it, ScreenCaster installs a stop interceptor: the projection is then
 * stopped only after both have finished (stopMediaProjection).
 */
public class ScreenCapture extends BaseComponent {
    public static final String TAG = "McsScreenCapture";

    /** Asked before the held projection is stopped; true means the caller stops it later. */
    public interface MediaProjectionStopInterceptor {
        boolean onMediaProjectionNeedStop(String id);
    }

    public Context context;
    public Intent projectionIntent;
    public MediaProjection.Callback projectionCallback;
    public MediaProjectionStopInterceptor stopInterceptor;
    public MediaProjection mediaProjection;
    /** The id of the held projection; empty while none is held. */
    public String mediaProjectionId = "";
    public boolean capturing;

    public ScreenCapture(Context context) {
        this.context = context;
    }

    /** Built by the client's lazy registry, which then attaches it. */
    public ScreenCapture() {
    }

    @Override
    public void attach(CallSession clientContext) {
        super.attach(clientContext);
        if (context == null && clientContext != null) {
            context = clientContext.getContext();
        }
    }

    public void setProjectionIntent(Intent projectionIntent) {
        this.projectionIntent = projectionIntent;
    }

    public void setProjectionCallback(MediaProjection.Callback projectionCallback) {
        this.projectionCallback = projectionCallback;
    }

    public void setMediaProjectionStopInterceptor(@Nullable MediaProjectionStopInterceptor interceptor) {
        this.stopInterceptor = interceptor;
    }

    public String getMediaProjectionId() {
        return mediaProjectionId;
    }

    public boolean isCapturing() {
        return capturing;
    }

    /**
     * Takes the projection the intent grants (-1 is RESULT_OK). A projection already held is kept.
     * Throws when there is neither a held projection nor a grant, or the system refuses it.
     */
    public synchronized void startCapture() {
        if (mediaProjection == null) {
            if (projectionIntent == null || context == null) {
                throw new IllegalStateException("no media projection intent");
            }
            MediaProjectionManager manager =
                    (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mediaProjection = manager == null ? null : manager.getMediaProjection(-1, projectionIntent);
            if (mediaProjection == null) {
                throw new IllegalStateException("media projection refused");
            }
            mediaProjectionId = String.valueOf(System.identityHashCode(mediaProjection));
            if (projectionCallback != null) {
                mediaProjection.registerCallback(projectionCallback, new Handler(Looper.getMainLooper()));
            }
        }
        capturing = true;
        AppLogger.info(TAG, "startCapture projection " + mediaProjectionId);
    }

    /**
     * Stops capturing. The projection is stopped here unless the interceptor takes it over (it then
     * calls stopMediaProjection once the audio has finished too).
     */
    public synchronized void stopCapture() {
        capturing = false;
        MediaProjectionStopInterceptor interceptor = stopInterceptor;
        stopInterceptor = null;
        if (interceptor != null && interceptor.onMediaProjectionNeedStop(mediaProjectionId)) {
            AppLogger.info(TAG, "stopCapture projection stop intercepted " + mediaProjectionId);
            return;
        }
        stopMediaProjection();
    }

    public synchronized void stopMediaProjection() {
        MediaProjection projection = mediaProjection;
        mediaProjection = null;
        mediaProjectionId = "";
        if (projection != null) {
            if (projectionCallback != null) {
                projection.unregisterCallback(projectionCallback);
            }
            projection.stop();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        capturing = false;
        stopInterceptor = null;
        stopMediaProjection();
    }
}
