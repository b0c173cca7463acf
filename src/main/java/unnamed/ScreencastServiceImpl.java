/*
 * Manages this participant's own screen sharing in a conference. It starts and stops capture
 * through the ScreenCapturer taken from the conference's video settings, keeps the casting and
 * audioShareEnabled flags, updates the local ConfMember's publish type and sharing flags, and
 * notifies registered listeners. initOnCreate must run first, since initSession sets the executor,
 * conference and capturer that the other methods rely on. Casting ends through stopScreenCast,
 * whether called directly, when the capturer's MediaProjection callback reports a stop, or when
 * another member starts publishing a screen. Start and stop go through runOnExecutor, which checks
 * the thread and then runs the task inline.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.Log;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingResultModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;

/**
 * 投屏功能实现
 */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
@QrScope(QrScope.Scope2.ALL)
public class ScreencastServiceImpl extends BaseService implements ScreencastService, ConferenceClient.MemberListener {
    /**
     * hashCode is appended so that log lines from separate instances can be told apart; the same
     * tag is given to the Logger4 used for thread checks.
     */
    public String tag = "ScreencastServiceImpl" + hashCode();
    public Context appContext;
    public ConferenceClient conference;
    /**
     * Used only by runOnExecutor for checkThread; it stays null until initSession runs.
     */
    public Logger4 executor;
    /**
     * Set to true before capture starts asynchronously, so a second startCapture during that
     * window fails with alreadyInProgress; it goes back to false on a failed start or in
     * stopScreenCastInternal.
     */
    public boolean casting;
    public boolean audioShareEnabled;
    /**
     * Stays null when the conference has no video settings; the paths that need it then fail with
     * no screen capturer or skip the capture step.
     */
    public ScreenCapturer capturer;
    /**
     * Copy-on-write lists let the notify loops iterate while listeners are added or removed.
     */
    public List<ScreencastListener> screencastListeners = new CopyOnWriteArrayList<>();
    public List<AudioShareListener> audioShareListeners = new CopyOnWriteArrayList<>();
    /**
     * When true, the audio scene is not changed on stop or when audio share is turned on or off.
     */
    public boolean useCameraFallback;

    @Override
    public void initOnCreate(@NonNull Context context, @NonNull ConferenceClient conference) {
        // context and client are inherited fields; initSession then fills in this class's own
        // appContext, conference, executor and capturer.
        this.context = context;
        this.client = conference;
        initSession(context, conference);
    }

    public final void initSession(@NonNull Context context, @NonNull ConferenceClient conference) {
        executor = new Logger4(tag, true);
        appContext = context;
        this.conference = conference;
        this.conference.setMemberListener(this);
        CallSession session = conference.getVideoSettings();
        if (session != null) {
            capturer = session.getScreenCapturer();
            // A projection stop is posted to the main thread and routed through stopScreenCast,
            // which does nothing if casting is already false.
            capturer.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    super.onStop();
                    AppLogger.info(tag, "screen cast callback on stopped");
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            stopScreenCast();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onStreamAdded(ConfMember stream) {

    }

    @Override
    public void onStreamRemoved(ConfMember stream) {

    }

    @Override
    public void onStreamUpdated(ConfMember.MemberEvent memberEvent) {
        // 他人开始共享画面时停止自己的投屏
        if (memberEvent.getEvent() == ConfMember.EventType.Publish
                && memberEvent.getOwner().getPublishType() == ConfMember.PublishType.ScreenPublished
                && !memberEvent.getOwner().isSelf()&& casting) {
            // isSelf excludes this member's own events, so its own ScreenPublished update does not
            // stop its cast.
            stopScreenCast();
        }
    }

    @Override
    public void startScreenCast(Intent data, ResultCallback16 callback) {
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                // The Intent is carried as resultData; every other CaptureParams field keeps its
                // default.
                ScreenCapturer.CaptureParams params = new ScreenCapturer.CaptureParams();
                params.resultData = data;
                startCapture(params, callback);
            }
        });
    }

    @Override
    public void startCapture(@NonNull ScreenCapturer.CaptureParams params, ResultCallback16 callback) {
        // The checks run in order: null params, destroyed service, then already casting. Each one
        // fails the callback and returns before casting is touched.
        if (params == null) {
            CallbackUtils3.fail(callback, ErrorFactory.invalidArgument("invalid params"));
            return;
        }
        if (failIfDestroyed(callback)) {
            return;
        }
        if (casting) {
            CallbackUtils3.fail(callback, ErrorFactory.alreadyInProgress("already screen casting"));
            return;
        }
        AppLogger.info(tag, "start screen cast");

        // The flag is claimed before the async start so that concurrent starts are rejected;
        // onFailure and the no-capturer branch reset it.
        casting = true;

        // One trace span covers the whole start; it is finished in onSuccess or failed with the
        // error on the failure paths.
        final TraceSpan trace = Tracer.Holder.INSTANCE.start(conference, "screen_cast");
        ConferenceListener.getInstance();
        if (capturer != null) {
            try {
                capturer.start(params, new ResultCallback16() {
                    @Override
                    public void onSuccess(Object result) {
                        // The service may have been destroyed while the capture was starting, so
                        // this is checked again before any conference state is touched.
                        if (failIfDestroyed(callback)) {
                            return;
                        }
                        AppLogger.info(tag, "start screen cast success ");
                        Tracer.Holder.INSTANCE.finish(trace);
                        ConferenceListener.getInstance();
                        // When there is a current stream, its publish type becomes
                        // ScreenPublished, keyed by the device manager's screen-cast video stream
                        // id.
                        if (conference.getCurrentStream() != null){
                            String streamID = conference.getVideoSettings().getDeviceManager().getStreamId("screen-cast", MediaType.Video);
                            conference.getCurrentStream().setPublishTypeAndMessage(ConfMember.PublishType.ScreenPublished, streamID);
                        }
                        // Listeners and the caller hear of success before the member is marked as
                        // self-sharing and setSubscribedTracks(22) is called;
                        // stopScreenCastInternal mirrors this with false and the same 22.
                        notifyScreencast(true);
                        CallbackUtils3.succeed(callback, null);
                        // 更新当前stream的状态
                        ConfMember participant = conference.getCurrentStream();
                        if (participant != null) {
                            participant.setSelfSharing(true);
                            conference.setSubscribedTracks(22);
                        }
                    }

                    @Override
                    public void onFailure(ErrorFactory error) {
                        AppLogger.info(tag, "start screen cast failed ".concat(ErrorFactory.toText(error)));
                        casting = false;

                        Tracer.Holder.INSTANCE.fail(trace, error);
                        ConferenceListener.getInstance();
                        ErrorFactory.factory.log(error);
                        CallbackUtils3.fail(callback, error);
                    }
                });
            } catch (NullPointerException ex) {
                // Only a NullPointerException thrown synchronously by capturer.start lands here;
                // if the service is already destroyed, failIfDestroyed handles the callback and
                // nothing else runs.
                if (failIfDestroyed(callback)) {
                    return;
                }
                ErrorFactory error = ErrorFactory.withDetail("start exception", ex.getMessage());
                AppLogger.info(tag, "start screen cast failed " + ErrorFactory.factory.log(
                        error) + " Exception:" + Log.getStackTraceString(ex));
                casting = false;

                Tracer.Holder.INSTANCE.fail(trace, error);
                ConferenceListener.getInstance();
                ErrorFactory.factory.log(error);
                CallbackUtils3.fail(callback, error);
            }
        } else {
            // Without a capturer the start fails at once and casting is cleared again.
            ErrorFactory error = ErrorFactory.ofMessage("no screen capturer");
            casting = false;
            Tracer.Holder.INSTANCE.fail(trace, error);
            CallbackUtils3.fail(callback, error);
        }
    }

    @Override
    public void checkScreenSharing(ResultCallback16<Boolean> callback) {
        // The user id and the ConferenceService are read from the conference on the calling
        // thread; if there is no service, the callback fails with no service and no request is
        // sent.
        final String uid = conference.getUserId();
        ConferenceService service = conference.getConfigParams();
        if (service == null) {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no service"));
            return;
        }
        service.checkScreenSharing(uid, new ApiCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean session) {
                AppLogger.info(tag, "start screen cast");
                // The Boolean from the service is passed to the caller unchanged.
                CallbackUtils3.succeed(callback, session);
            }

            @Override
            public void onFailure(String errCode, String errMsg, Throwable ex) {
                AppLogger.warn(tag, "requestScreenSharing failed " + uid + ErrorFactory.withDetail(errCode, errMsg));
                CallbackUtils3.fail(callback, ErrorFactory.factory.fromPair(errCode, errMsg));
            }
        });
    }

    @Override
    public void requestScreenSharing(final ResultCallback16<MoziRequestScreenSharingResultModel> callback) {
        final String uid = conference.getUserId();
        ConferenceService service = conference.getConfigParams();
        if (service == null) {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no service"));
            return;
        }
        MoziRequestScreenSharingModel model = new MoziRequestScreenSharingModel();
        // conferenceId is filled with the value returned by getUserId.
        model.conferenceId = uid;
        service.requestScreenSharing(model, new ApiCallback2<MoziRequestScreenSharingResultModel>() {
            @Override
            public void onSuccess(MoziRequestScreenSharingResultModel session) {
                AppLogger.info(tag, "start screen cast");
                CallbackUtils3.succeed(callback, session);
            }

            @Override
            public void onFailure(String errCode, String errMsg, Throwable ex) {
                AppLogger.warn(tag, "requestScreenSharing failed " + uid + ErrorFactory.describe(errCode, errMsg));
                // The error is built from the code and message, and then its message field is set
                // to errMsg directly.
                ErrorFactory error = ErrorFactory.factory.create(errCode, errMsg);
                error.message = errMsg;
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    @Override
    public void stopScreenCast() {
        // The Throwable is never thrown; it only captures the caller's stack so that the log shows
        // who requested the stop.
        final Throwable throwable = new Throwable();
        AppLogger.info(tag, "stop screen cast " + Log.getStackTraceString(throwable));
        runOnExecutor(new Runnable() {
            @Override
            public void run() {
                stopScreenCastInternal();
            }
        });
    }

    public final void stopScreenCastInternal() {
        AppLogger.info(tag, "stop screen cast");
        // Stopping when not casting is a no-op, so repeated calls from the projection callback,
        // onStreamUpdated and direct callers have no further effect.
        if (!casting) {
            AppLogger.info(tag, "stop screen cast failed: not casting");
            return;
        }
        ConferenceListener.getInstance();
        if (capturer != null) {
            capturer.stop();
            // Restores the COMMUNICATION audio scene for the camera unless the camera fallback is
            // in use.
            if (!useCameraFallback) {

                PublishService audioSession = conference.getSignalState();
                if (audioSession != null) {
                    audioSession.setScene("camera", AudioScenes.Type.COMMUNICATION.name());
                }
            }
        }
        //停止屏幕共享后，设置流类型为 相机流
        if(conference.getCurrentStream()!=null){
            String streamID = conference.getVideoSettings().getDeviceManager().getStreamId("camera", MediaType.Video);
            conference.getCurrentStream().setPublishTypeAndMessage(ConfMember.PublishType.CameraPublish, streamID);
        }

        // Both flags are cleared and both listener sets hear false, even if audio share was never
        // on; notifyAudioShare changes the member only when its audio-sharing flag actually
        // differs.
        casting = false;
        audioShareEnabled = false;
        notifyScreencast(false);
        notifyAudioShare(false);
        ConfMember participant = conference.getCurrentStream();
        if (participant != null) {
            participant.setSelfSharing(false);
            conference.setSubscribedTracks(22);
        }
    }

    @Override
    public boolean isCasting() {
        return casting;
    }

    @Override
    public void addScreencastListener(ScreencastListener listener) {
        // Null listeners and listeners already registered are ignored.
        if (listener != null && !screencastListeners.contains(listener)) {
            screencastListeners.add(listener);
        }
    }

    @Override
    public void removeScreencastListener(ScreencastListener listener) {
        if (listener != null) {
            screencastListeners.remove(listener);
        }
    }

    @Override
    public void enableAudioShare(ResultCallback16 callback) {
        // Unsupported devices fail before any state changes.
        if (!isAudioShareSupported()) {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("isSupportScreenCastAudio false"));
            return;
        }
        if (capturer != null) {
            // The flag is set before the capturer answers and cleared again in onFailure;
            // listeners hear true only after success.
            audioShareEnabled = true;
            AppLogger.info(tag, "ScreenCastAudio enableAudioShare");
            capturer.enableAudio(new ResultCallback16() {
                @Override
                public void onSuccess(Object result) {
                    CallbackUtils3.succeed(callback, result);
                    notifyAudioShare(true);
                }

                @Override
                public void onFailure(ErrorFactory error) {
                    audioShareEnabled = false;
                    CallbackUtils3.fail(callback, error);
                }
            });
            // The MULTIMEDIA scene is applied right after enableAudio is called, without waiting
            // for its result.
            if (!useCameraFallback) {
                PublishService audioSession = conference.getSignalState();
                if (audioSession != null) {
                    audioSession.setScene("camera", AudioScenes.Type.MULTIMEDIA.name());
                }
            }

        } else {
            CallbackUtils3.fail(callback, ErrorFactory.ofMessage("no screen capturer"));
        }
    }

    @Override
    public void disableAudioShare() {
        // Returns silently when audio share is unsupported; otherwise the flag is cleared and
        // listeners hear false even when there is no capturer.
        if (!isAudioShareSupported()) {
            return;
        }
        AppLogger.info(tag, "ScreenCastAudio disableAudioShare");
        if (capturer != null) {
            capturer.disableAudio();
            if (!useCameraFallback) {
                PublishService audioSession = conference.getSignalState();
                if (audioSession != null) {
                    audioSession.setScene("camera", AudioScenes.Type.COMMUNICATION.name());
                }
            }
        }

        audioShareEnabled = false;
        notifyAudioShare(false);
    }

    @Override
    public boolean isAudioShareSupported() {
        return ConfHelper.isDeviceSupported(conference);
    }

    @Override
    public boolean isAudioShareEnabled() {
        // Reports false on unsupported devices, whatever the flag holds.
        if (!isAudioShareSupported()) {
            return false;
        }
        return audioShareEnabled;
    }

    @Override
    public void addAudioShareListener(AudioShareListener listener) {
        if (listener != null && !audioShareListeners.contains(listener)) {
            audioShareListeners.add(listener);
        }

    }

    @Override
    public void setUseCameraFallback(boolean useCameraFallback) {
        this.useCameraFallback = useCameraFallback;
    }

    @Override
    public void removeAudioShareListener(AudioShareListener listener) {
        if (listener != null) {
            audioShareListeners.remove(listener);
        }
    }

    public final void notifyScreencast(boolean enabled) {
        AppLogger.info(tag, "notifyScreencast");
        for (ScreencastListener listener : screencastListeners) {
            if (listener != null) {
                listener.onScreencastChanged(enabled);
            }
        }
    }

    public final void notifyAudioShare(boolean enabled) {
        ConfMember participant = conference.getCurrentStream();
        // Only a real change updates the member and calls setSubscribedTracks(29). For example,
        // disabling while the member already shows no audio sharing skips both steps and only
        // notifies listeners.
        if(participant != null && enabled != participant.isAudioSharing()){
            participant.setAudioSharing(enabled);
            conference.setSubscribedTracks(29);
        }
        for (AudioShareListener listener : audioShareListeners) {
            if (listener != null) {
                listener.onAudioShareChanged(enabled);
            }
        }
    }

    public void runOnExecutor(Runnable what) {
        // Nothing is queued: after executor.checkThread, the task runs on the caller's thread
        // before this method returns.
        executor.checkThread();
        what.run();
    }
}
