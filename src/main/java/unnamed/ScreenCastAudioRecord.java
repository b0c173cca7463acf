package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.base.api.IAudioRecordThread;

/**
 * The Mozi client's screen-cast audio component (MoziClient adds it when the publish options ask
 * for the optional feature): ScreenCaster starts it with a projection grant or the id of the
 * screen capture's projection, switches its recording on and off, reads the id of the projection
 * it records from and, when audio and video share one, installs a stop interceptor so that the
 * later of the two stops it. The recorder is the engine's, made by the session's media resource
 * factory.
 */
public class ScreenCastAudioRecord extends BaseComponent {
    public static final String TAG = "McsScreenCastAudioRecord";

    public Context context;
    public IAudioRecordThread recordThread;
    /** A released recorder whose projection the interceptor took over. */
    public IAudioRecordThread releasedThread;
    public IAudioRecordThread.MediaProjectionStopInterceptor stopInterceptor;
    public boolean recording;

    public ScreenCastAudioRecord(Context context) {
        this.context = context;
    }

    /** Built by the client's lazy registry, which then attaches it. */
    public ScreenCastAudioRecord() {
    }

    @Override
    public void attach(CallSession clientContext) {
        super.attach(clientContext);
        if (context == null && clientContext != null) {
            context = clientContext.getContext();
        }
    }

    /**
     * Starts recording the screen's audio at the given rate and channel count, from the grant or,
     * without one, from the projection with the given id. A recorder already running answers at
     * once.
     */
    public synchronized void start(@Nullable Intent projectionIntent, String projectionId, int sampleRate,
                                   int channels, ResultCallback16<Object> callback) {
        if (recordThread != null) {
            CallbackUtils3.notifySuccess(callback, null);
            return;
        }
        MediaSource source = clientContext == null ? null : clientContext.getMediaSource();
        MediaResourceFactory factory = source == null ? null : source.getConfig2();
        if (factory == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.of("screen cast audio: no media session"));
            return;
        }
        AppLogger.info(TAG, "start, projection " + projectionId + ", rate " + sampleRate + ", channels " + channels);
        recordThread = factory.createAudioRecordThread(context, projectionIntent, projectionId, sampleRate, channels,
                new ActionCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        CallbackUtils3.notifySuccess(callback, result);
                    }

                    @Override
                    public void onFailure(OwtError error) {
                        AppLogger.warn(TAG, "start failed " + (error == null ? "" : error.errorMessage));
                        synchronized (ScreenCastAudioRecord.this) {
                            recordThread = null;
                        }
                        CallbackUtils3.notifyError(callback, error == null ? ErrorFactory.of("screen cast audio failed")
                                : ErrorFactory.create(error.errorCode, error.errorMessage));
                    }
                });
        if (recordThread != null) {
            recordThread.setMediaProjectionStopInterceptor(stopInterceptor);
            recordThread.setRecording(recording);
        }
    }

    /** Whether the captured audio goes into the stream; kept for a recorder started later. */
    public synchronized void setRecording(boolean recording) {
        this.recording = recording;
        if (recordThread != null) {
            recordThread.setRecording(recording);
        }
    }

    @Nullable
    public synchronized String getMediaProjectionId() {
        return recordThread == null ? null : recordThread.getMediaProjectionId();
    }

    public synchronized void setMediaProjectionStopInterceptor(
            @Nullable IAudioRecordThread.MediaProjectionStopInterceptor interceptor) {
        this.stopInterceptor = interceptor;
        if (recordThread != null) {
            recordThread.setMediaProjectionStopInterceptor(interceptor);
        }
    }

    /**
     * Stops the recorder. Its projection stops with it unless the interceptor takes it over; the
     * recorder is then kept until stopMediaProjection.
     */
    public synchronized void release() {
        recording = false;
        if (recordThread != null) {
            recordThread.release();
            if (stopInterceptor != null) {
                releasedThread = recordThread;
            }
            recordThread = null;
        }
        stopInterceptor = null;
    }

    public synchronized void stopMediaProjection() {
        IAudioRecordThread thread = releasedThread != null ? releasedThread : recordThread;
        releasedThread = null;
        if (thread != null) {
            thread.stopMediaProjection();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        release();
        stopMediaProjection();
    }
}
