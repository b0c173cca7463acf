/*
 * Starts and stops screen casting for a call session. startScreenCast checks its parameters and
 * then gets a projection permission intent, either the one it was given or one from a headless
 * permission fragment. When a foreground service is required, it starts that service with a
 * notification and then starts the host's ScreenCapture component and publishes a "screen-cast"
 * stream. The pending flag is set by startScreenCast and cleared by stopCast, and each
 * asynchronous step checks it so that a stop arriving midway ends in a cancellation error.
 * stopCast releases the audio recorder, stops capture, publishing and the service, and uses
 * StopHelper when audio and video share one projection id. Components are looked up through host,
 * so attach must be called before any cast method.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.IBinder;

import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCastAppService;

import owt.base.api.IAudioRecordThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScreenCaster extends BaseComponent implements ScreenCapturer {

    public static final String TAG = "McsScreenCaster";

    public Context      context;
    public CallSession host;

    public Intent                  projectionIntent;
    public MediaProjection.Callback projectionCallback;

    /**
     * True from a validated startScreenCast until stopCast; the callbacks that follow the
     * permission request and the service start read it to detect a cancellation.
     */
    public boolean pending;

    /**
     * Sets the context at once; the no-argument constructor leaves it for attach to fill from the
     * host.
     */
    @Deprecated
    public ScreenCaster(@NonNull Context context) {
        setContext(context);
    }

    public ScreenCaster() {
    }

    private void setContext(@NonNull Context context) {
        this.context = context;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public boolean isSupported() {
        if (!isAndroidQOrLater()) {
            return false;
        }

        return true;
    }

    @Override
    public void attach(@NonNull CallSession host) {
        this.clientContext = host;
        this.host = host;
        if (context == null) {
            setContext(host.getContext());
        }
    }

    /**
     * Both checks must hold; for example, an app targeting API 28 running on an API 30 device gets
     * false and starts capturing without the service.
     */
    public final boolean isForegroundServiceRequired() {
        return AppUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Starts capture directly when no foreground service is needed; otherwise it requires a
     * notification, starts the service and only then starts capture.
     */
    public final void startCastWithNotification(@Nullable NotificationProvider notificationProvider,
                                           @NonNull Intent projectionPermissionIntent,
                                           ResultCallback16<Void> callback) {
        if (!isForegroundServiceRequired()) {
            startScreenCapture(projectionPermissionIntent, callback);
            return;
        }

        // A foreground service with a notification is needed for capture on target sdk >= 29
        Notification notification = notificationProvider == null ? null : notificationProvider.getNotification();
        // A null provider and a provider returning null both fail here, before any service is
        // started.
        if (notification == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.of("notification is necessary for screen cast foreground service"
                    + " with target sdk >= 29"));
            return;
        }

        startForegroundService(notification, new ResultCallback16<Void>() {
            @Override
            public void onError(ErrorFactory e) {
                CallbackUtils3.notifyError(callback, e);
            }

            @Override
            public void onSuccess(Void result) {
                // stopCast may run while the service is coming up; in that case the service just
                // started is stopped again and the caller gets a cancellation error instead of a
                // capture.
                if (!pending) {
                    stopForegroundService();
                    CallbackUtils3.notifyError(callback, ErrorFactory.of("screen cast request canceled"));
                    return;
                }

                startScreenCapture(projectionPermissionIntent, callback);
            }
        });
    }

    /**
     * The permission result arrives later through the fragment listener, so the callback fires
     * asynchronously on grant or denial.
     */
    public final void requestProjectionPermission(@NonNull final ScreenCapturer.Params param, final ResultCallback16<Intent> callback) {
        if (param.activity == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.invalidArgument("need activity to request screen cast permission"));
            return;
        }
        AppLogger.info(TAG, "request screen cast permission");

        final ScreenCastPermissionFragment permissionFragment = new ScreenCastPermissionFragment();
        permissionFragment.listener = new ScreenCastPermissionFragment.Listener() {
            @Override
            public void onGranted(Intent intent) {
                AppLogger.info(TAG, "screen cast permission granted");
                CallbackUtils3.notifySuccess(callback, intent);
            }

            @Override
            public void onDenied() {
                AppLogger.info(TAG, "screen cast permission denied");
                CallbackUtils3.notifyError(callback, ErrorFactory.of("screen cast permission denied"));
            }
        };

        androidx.fragment.app.FragmentTransaction transaction = param.activity.getSupportFragmentManager().beginTransaction();
        transaction.add(permissionFragment, "mcs_screen_cast_permission_request");
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state, although the added fragment may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setProjectionCallback(MediaProjection.Callback callback) {
        projectionCallback = callback;
    }

    /**
     * Starts the service carrying the notification, then binds to it; the first connection unbinds
     * right away and reports success, so success means the service is up.
     */
    public final void startForegroundService(@NonNull Notification notification, final ResultCallback16<Void> callback) {
        Intent intent = new Intent(context, ScreenCastAppService.class);
        intent.putExtra("mcs_notification", notification);
        AppUtils.startForegroundService(context, intent, null);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                context.unbindService(this);
                CallbackUtils3.notifySuccess(callback, null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        // Flags 0 do not create the service, so the bind relies on the start request above having
        // launched it.
        context.bindService(intent, connection, 0);
    }

    /**
     * Returns when no service is required, matching the start path that never launched one.
     */
    public final void stopForegroundService() {
        if (!isForegroundServiceRequired()) {
            return;
        }

        Intent intent = new Intent(context, ScreenCastAppService.class);
        context.stopService(intent);
    }

    /**
     * A recorder absent from the component manager is simply skipped.
     */
    public final void releaseAudioRecord() {
        ScreenCastAudioRecord audioRecorder = (ScreenCastAudioRecord) host.getComponentManager().getComponent(ScreenCastAudioRecord.class);
        if (audioRecorder != null) {
            audioRecorder.release();
        }
    }

    public final void startAudioCast(Intent projectionIntent, final ResultCallback16 callback) {
        startScreenCastAudio(projectionIntent, callback);
    }

    // Stops the shared media projection only once both audio and video have finished.
    public static class StopHelper {
        /**
         * The flags are volatile, and both finish methods are synchronized, so audio and video
         * threads see each other's updates.
         */
        public volatile boolean audioFinished   = false;
        public volatile boolean videoFinished   = false;
        public String sessionId;
        public ScreenCastAudioRecord audioRecorder;
        public ScreenCapture screenCapture;

        public StopHelper(String sessionId, ScreenCastAudioRecord audioRecorder, ScreenCapture screenCapture) {
            this.sessionId = sessionId;
            this.audioRecorder = audioRecorder;
            this.screenCapture = screenCapture;
        }

        /**
         * Whichever side finishes last stops the shared projection through its own component; for
         * example, if video finishes first nothing happens, and when audio then finishes the
         * recorder stops the projection.
         */
        public synchronized void onAudioFinish() {
            audioFinished = true;
            AppLogger.info(TAG, "MediaProjectionStopHelper onAudioFinish");
            // Once sessionId is cleared after a stop, later calls return here, so the projection
            // is stopped at most once per helper.
            if (StringUtils9.isEmpty(sessionId)) {
                return;
            }
            if (audioFinished && videoFinished) {
                if (audioRecorder != null) {
                    audioRecorder.stopMediaProjection();
                }
                AppLogger.info(TAG, "MediaProjectionStopHelper mediaProjection stop");
                sessionId = "";
            }

        }

        public synchronized void onVideoFinish() {
            videoFinished = true;
            AppLogger.info(TAG, "MediaProjectionStopHelper onVideoFinish");
            if (StringUtils9.isEmpty(sessionId)) {
                return;
            }

            if (audioFinished && videoFinished) {
                if (screenCapture != null) {
                    screenCapture.stopMediaProjection();
                }
                AppLogger.info(TAG, "MediaProjectionStopHelper mediaProjection stop");
                sessionId = "";
            }
        }
    }

    /**
     * Reuses the projection id of a running ScreenCapture when there is one, so audio can share
     * the video projection even without an intent.
     */
    public final void startScreenCastAudio(Intent projectionIntent, final ResultCallback16 callback) {
        if (!isSupported()) {
            AppLogger.info(TAG, "startScreenCastAudio not support");
            CallbackUtils3.notifyError(callback, ErrorFactory.of("startScreenCastAudio not support"));
            return;
        }
        String id = "";
        ScreenCapture screenCapture = (ScreenCapture) host.getComponentManager().getComponent(ScreenCapture.class);
        if (screenCapture == null) {
            AppLogger.warn(TAG, "startScreenCastAudio ScreenCapture null");
        } else {
            id = screenCapture.getMediaProjectionId();
        }
        // For example, no capture component (id stays "") together with a null intent fails, while
        // a running capture with an id and a null intent goes ahead using that id.
        if (StringUtils9.isEmpty(id) && projectionIntent == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.of("startScreenCastAudio mediaProjection intent both null"));
            return;
        }
        ScreenCastAudioRecord audioRecorder = (ScreenCastAudioRecord) host.getComponentManager().getComponent(ScreenCastAudioRecord.class);
        if (audioRecorder != null) {
            // The numeric arguments are fixed here, and the result or error of start is passed
            // straight to the caller.
            audioRecorder.start(projectionIntent, id, 44100, 1, new ResultCallback16<Object>() {
                @Override
                public void onError(ErrorFactory e) {
                    CallbackUtils3.notifyError(callback, e);
                }

                @Override
                public void onSuccess(Object result) {
                    CallbackUtils3.notifySuccess(callback, result);
                }
            });
            // Recording is switched on right after start returns, without waiting for its
            // callback.
            audioRecorder.setRecording(true);
        } else {
            CallbackUtils3.notifyError(callback, ErrorFactory.of("startScreenCastAudio ScreenCastAudioRecord null"));
        }
    }

    public final void startScreenCapture(Intent projectionIntent,
                                    final ResultCallback16<Void> callback) {
        // Stored before any check, so restartAudio can reuse it even when a later step fails.
        this.projectionIntent = projectionIntent;

        ScreenCapture screenCapture = (ScreenCapture) host.getComponentManager().getComponent(ScreenCapture.class);
        if (screenCapture == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.of("no screen capture component"));
            return;
        }

        // Only a non-null callback is passed on; a null one leaves whatever the capture component
        // already holds.
        if (projectionCallback != null) {
            screenCapture.setProjectionCallback(projectionCallback);
        }
        screenCapture.setProjectionIntent(projectionIntent);

        // Any Throwable from startCapture is logged with its trace and reported as an error, and
        // publishing is skipped.
        try {
            screenCapture.startCapture();
        } catch (Throwable throwable) {
            ErrorFactory screenCaptureException = ErrorFactory.of("start screen exception");
            AppLogger.errorWithTrace(TAG, ErrorFactory.Companion.formatError(screenCaptureException), throwable);
            CallbackUtils3.notifyError(callback, screenCaptureException);
            return;
        }

        // The caller's success is reported only after the stream publishes, not when capture
        // starts.
        host.getPublisher().startPublishAsync("screen-cast", true, false, true, new ResultCallback16<AbstractWriter>() {
            @Override
            public void onError(ErrorFactory e) {
                AppLogger.info(TAG, "start screen cast failed, " + ErrorFactory.describe(e));
                CallbackUtils3.notifyError(callback, e);
            }

            @Override
            public void onSuccess(AbstractWriter stream) {
                AppLogger.info(TAG, "start screen cast success");
                CallbackUtils3.notifySuccess(callback, null);
            }
        });
    }

    @Override
    public void startScreenCast(@NonNull final ScreenCapturer.Params param, @Nullable final ResultCallback16<Void> callback) {
        // Checked even though the parameter is marked non-null, since callers may still pass null.
        if (param == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.invalidArgument("invalid screen cast param"));
            return;
        }
        Intent projectionPermissionIntent = param.permissionIntent;
        if (projectionPermissionIntent == null && param.activity == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.invalidArgument("screen cast need an permission intent or host activity to grant permission"));
            return;
        }

        // Set only after validation passes, so a rejected request leaves the flag as it was.
        pending = true;

        // A supplied intent skips the permission request entirely.
        if (projectionPermissionIntent != null) {
            startCastWithNotification(param.notificationProvider, projectionPermissionIntent, callback);
            return;
        }

        requestProjectionPermission(param, new ResultCallback16<Intent>() {
            @Override
            public void onError(ErrorFactory e) {
                CallbackUtils3.notifyError(callback, e);
            }

            @Override
            public void onSuccess(Intent intent) {
                // The user may have answered the permission prompt after stopCast ran; in that
                // case the request is reported as canceled.
                if (!pending) {
                    CallbackUtils3.notifyError(callback, ErrorFactory.of("screen cast request canceled"));
                    return;
                }
                startCastWithNotification(param.notificationProvider, intent, callback);
            }
        });
    }

    /**
     * Clears pending first so that any in-flight start reports a cancellation. Interceptors are
     * installed before the recorder is released and capture is stopped, so a shared projection is
     * stopped only through StopHelper.
     */
    public final void stopCast() {
        pending = false;

        String audioViewSessionId = null;
        String cameraSessionId = null;
        ScreenCastAudioRecord audioRecord = null;
        // The audio recorder is looked up only on API 29 or later.
        if (isSupported()) {
            audioRecord = (ScreenCastAudioRecord) host.getComponentManager().getComponent(ScreenCastAudioRecord.class);
            if (audioRecord != null) {
                audioViewSessionId = audioRecord.getMediaProjectionId();
            }
        }
        ScreenCapture screenCapture = (ScreenCapture) host.getComponentManager().getComponent(ScreenCapture.class);
        if (screenCapture != null) {
            cameraSessionId = screenCapture.getMediaProjectionId();
        }
        IAudioRecordThread.MediaProjectionStopInterceptor audioStopListener = null;
        ScreenCapture.MediaProjectionStopInterceptor videoStopListener = null;
        // A helper is built only when both ids exist and match; a null audio id, or a capture id
        // that is null or different, leaves each side to stop on its own.
        if (audioViewSessionId != null && audioViewSessionId.equals(cameraSessionId)) {
            AppLogger.info(TAG, "audioMediaProjection and videoMediaProjection same");
            final StopHelper helper = new StopHelper(audioViewSessionId, audioRecord, screenCapture);
            // Each interceptor sends its side's finish to the one shared helper.
            audioStopListener = new IAudioRecordThread.MediaProjectionStopInterceptor() {
                @Override
                public boolean onMediaProjectionNeedStop(String id) {
                    helper.onAudioFinish();
                    return true;
                }
            };
            videoStopListener = new ScreenCapture.MediaProjectionStopInterceptor() {
                @Override
                public boolean onMediaProjectionNeedStop(String id) {
                    helper.onVideoFinish();
                    return true;
                }
            };
        }

        if (audioRecord != null) {
            if (audioStopListener != null) {
                audioRecord.setMediaProjectionStopInterceptor(audioStopListener);
            }
            releaseAudioRecord();
        }

        if (screenCapture != null) {
            if (videoStopListener != null) {
                screenCapture.setMediaProjectionStopInterceptor(videoStopListener);
            }
            screenCapture.stopCapture();
        }

        // Clearing projectionIntent means a later restartAudio passes null and can start only if
        // capture still reports a projection id.
        host.getPublisher().stopPublishAsync("screen-cast");
        stopForegroundService();
        projectionIntent = null;
    }

    @Override
    public void release() {
        // Release performs a full stopCast.
        stopCast();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        stopForegroundService();
    }

    @Override
    public void pauseAudio() {
        ScreenCastAudioRecord recorder = (ScreenCastAudioRecord) host.getComponentManager().getComponent(ScreenCastAudioRecord.class);
        if (recorder != null) {
            recorder.setRecording(false);
        }
    }

    @Override
    public void restartAudio(ResultCallback16 callback) {
        startScreenCastAudio(projectionIntent, callback);
    }
}
