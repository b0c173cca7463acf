package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import owt.base.MediaConstraints;

/**
 * A conference's publishing feature (PublishService, bound in PluginManager and loaded on
 * first use): the session's local streams go out through its call session's publisher
 * (MoziPublisher), one publish channel per stream name, audio always and video as the request
 * says; a stream already out is not published again unless retried, and a publish of a stream
 * whose publish is under way waits for that one. The audio scene of a stream and the interpreter's language are kept by stream name; the
 * interpreter's stream is the "camera" stream's audio given the language's role.
 */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class PublishServiceImpl extends BaseService implements PublishService {
    public static final String TAG = "PublishService";
    public final Map<String, String> scenes = new ConcurrentHashMap<>();
    public volatile String translateLanguage;
    /** The callbacks waiting on a publish under way, by stream name. */
    public final Map<String, List<ResultCallback16>> pending = new HashMap<>();

    public final PublishController publisher() {
        CallSession session = holder == null ? null : holder.getVideoSettings();
        return session == null ? null : session.getPublisher();
    }

    @Override
    public void publish(Request request, ResultCallback16 callback) {
        PublishController publisher = publisher();
        if (publisher == null || isDestroyedAndLog()) {
            CallbackUtils3.notifyError(callback, ErrorFactory.illegalState("no publisher"));
            return;
        }
        AppLogger.info(TAG, "publish " + request.name + " video=" + request.publishVideo + " retry=" + request.retry);
        // A stream already out (unless retried) answers at once; a publish while one of the same
        // stream is under way waits for it rather than cancelling it.
        if (!request.retry && publisher.isPublishing(request.name)) {
            CallbackUtils3.notifySuccess(callback, null);
            return;
        }
        List<ResultCallback16> waiting;
        synchronized (pending) {
            waiting = pending.get(request.name);
            if (waiting != null) {
                waiting.add(callback);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(callback);
            pending.put(request.name, waiting);
        }
        final List<ResultCallback16> callbacks = waiting;
        publisher.startPublishAsync(request.name, true, request.publishVideo, false, new ResultCallback16<AbstractWriter>() {
            @Override
            public void onFailure(ErrorFactory error) {
                for (ResultCallback16 each : done(request.name, callbacks)) {
                    CallbackUtils3.notifyError(each, error);
                }
            }

            @Override
            public void onSuccess(AbstractWriter channel) {
                for (ResultCallback16 each : done(request.name, callbacks)) {
                    CallbackUtils3.notifySuccess(each, channel);
                }
            }
        });
    }

    public final List<ResultCallback16> done(String name, List<ResultCallback16> callbacks) {
        synchronized (pending) {
            pending.remove(name);
            return new ArrayList<>(callbacks);
        }
    }

    @Override
    public boolean hasTrack(String name, StreamMediaType type) {
        PublishController publisher = publisher();
        return publisher != null && publisher.isTrackPublishing(name,
                type == StreamMediaType.Video ? MediaConstraints.TrackKind.VIDEO : MediaConstraints.TrackKind.AUDIO);
    }

    @Override
    public void muteTrack(String name, MediaConstraints.TrackKind kind, boolean muted, ResultCallback16 callback) {
        PublishController publisher = publisher();
        if (publisher == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.illegalState("no publisher"));
            return;
        }
        publisher.muteTrackAsync(name, muted, kind, callback);
    }

    @Override
    public void setScene(String name, String scene) {
        AppLogger.info(TAG, "audio scene of " + name + ": " + scene);
        scenes.put(name, scene);
    }

    @Override
    public void setTranslateLanguage(String type) {
        translateLanguage = type;
    }

    @Override
    public void publishTranslator(String type, ResultCallback16<MoziConfCommonResult> callback) {
        PublishController publisher = publisher();
        if (publisher == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.illegalState("no publisher"));
            return;
        }
        publisher.setAudioStreamRole("camera", type, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                CallbackUtils3.notifyError(callback, error);
            }

            @Override
            public void onSuccess(Object result) {
                setTranslateLanguage(type);
                CallbackUtils3.notifySuccess(callback, new MoziConfCommonResult());
            }
        });
    }
}
