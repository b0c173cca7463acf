/*
 * Manages one screen-capture MediaProjection shared by a video caster and an optional audio
 * caster. A start method creates the projection from a permission result Intent on first use and
 * reuses it afterwards. A stop method ends its caster and then calls releaseProjectionIfIdle,
 * which stops and clears the projection only when video is not capturing and no audio caster
 * exists. The video caster is built once in the constructor. The audio caster is created on each
 * start and set to null on each stop, so a non-null audioCaster means audio is running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.AudioDeviceCtl;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.VideoCapturer;
import owt.base.log.OwtLog;
import androidx.annotation.Nullable;

public class OwtMediaCaster
{
    public static final String TAG = "OwtMediaCaster";
    public MediaProjection mediaProjection;
    public ScreenAudioCaster audioCaster;
    public ScreenVideoCaster videoCaster;
    public AudioDeviceCtl audioDevice;
    public Context context;
    public OwtSessionConfig sessionConfig;
    
    /**
     * Audio capture from a projection needs API 29 or later; on older devices startAudioProjection
     * fails right away through the callback.
     */
    public static boolean isAudioProjectionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
    
    /**
     * Stops both casters before the final release, so that release sees both of them idle.
     */
    public void stopAllProjections() {
        this.stopVideoProjection();
        this.stopAudioProjection();
        this.releaseProjectionIfIdle();
    }
    
    public VideoCapturer getVideoCapturer() {
        return this.videoCaster;
    }
    
    public boolean isAudioProjecting() {
        return this.audioCaster != null;
    }
    
    public boolean hasMediaProjection() {
        return this.mediaProjection != null;
    }
    
    public OwtMediaCaster(final Context context, final OwtSessionConfig sessionConfig, final int width, final int height, final int fps, final AudioDeviceCtl audioDevice) {
        this.sessionConfig = sessionConfig;
        this.context = context;
        this.audioDevice = audioDevice;
        (this.videoCaster = new ScreenVideoCaster("", context, null, width, height, fps, sessionConfig)).setProjectionMode(true);
        // When the system ends the projection, release is attempted, but it only stops the
        // projection if neither caster is active.
        this.videoCaster.setProjectionCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                OwtLog.i("OwtMediaCaster", "Projection callback on stopped");
                OwtMediaCaster.this.releaseProjectionIfIdle();
            }
        });
    }
    
    public final void createMediaProjection(final Intent intent) {
        // An existing projection is kept, so a new intent is ignored until release clears the
        // field.
        if (this.mediaProjection != null) {
            return;
        }
        if (this.mediaProjection != null) {
            this.mediaProjection.stop();
        }
        // The result code -1 is Activity.RESULT_OK, so the intent must be the data from a granted
        // capture request; the call may return null, which the callers check.
        this.mediaProjection = ((MediaProjectionManager)this.context.getSystemService("media_projection")).getMediaProjection(-1, intent);
        OwtLog.i("OwtMediaCaster", "create new media projection");
    }
    
    public void startAudioProjection(@Nullable final Intent intent, final ActionCallback actionCallback) {
        OwtLog.i("OwtMediaCaster", "startAudioProjection");
        if (!isAudioProjectionSupported()) {
            ActionCallbackUtil.onFail(actionCallback, new OwtError("audio projection not supported"));
            return;
        }
        this.createMediaProjection(intent);
        if (this.mediaProjection == null) {
            ActionCallbackUtil.onFail(actionCallback, new OwtError("no media projection"));
            return;
        }
        // This check runs after the projection exists, so a duplicate start leaves the running
        // caster and its projection untouched.
        if (this.audioCaster != null) {
            ActionCallbackUtil.onFail(actionCallback, new OwtError("already in audio projection"));
            return;
        }
        this.audioCaster = new ScreenAudioCaster(this.context, this.audioDevice);
        // Samples at 44100 Hz; the caster reports the outcome of the start through actionCallback.
        this.audioCaster.start(this.mediaProjection, 44100, 1, actionCallback);
    }
    
    public void stopAudioProjection() {
        OwtLog.i("OwtMediaCaster", "stopAudioProjection");
        // The null check makes repeated stops harmless, and clearing the field lets the release
        // below see audio as idle.
        if (this.audioCaster != null) {
            this.audioCaster.stop();
            this.audioCaster = null;
        }
        this.releaseProjectionIfIdle();
    }
    
    public void startVideoProjection(@Nullable final Intent intent, final ActionCallback actionCallback) {
        OwtLog.i("OwtMediaCaster", "startVideoProjection");
        this.createMediaProjection(intent);
        if (this.mediaProjection == null) {
            ActionCallbackUtil.onFail(actionCallback, new OwtError("no media projection"));
            return;
        }
        this.videoCaster.setExternalMediaProjection(this.mediaProjection);
        this.videoCaster.startCapture();
        // Success is reported as soon as startCapture returns, not by the caster.
        ActionCallbackUtil.onSuccess(actionCallback, null);
    }
    
    public void stopVideoProjection() {
        OwtLog.i("OwtMediaCaster", "stopVideoProjection");
        this.videoCaster.stopCapture();
        this.releaseProjectionIfIdle();
    }
    
    public final void releaseProjectionIfIdle() {
        // All three conditions must hold: stopping video while audio runs keeps the projection
        // alive, and the reverse is also true.
        if (this.mediaProjection != null && !this.videoCaster.isCapturing() && this.audioCaster == null) {
            this.mediaProjection.stop();
            this.mediaProjection = null;
        }
    }
}
