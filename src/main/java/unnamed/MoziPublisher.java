/*
 * Manages media publishing keyed by a type string such as "camera". Each type maps to one
 * AbstractWriter in channels, which is created from the engine's track manager the first time it
 * is published. The Async methods check the thread through threadChecker and then run the work at
 * once on the caller's thread. The direct methods look up the channel and forward to it, reporting
 * notFound through the callback when it is absent. The config, the suspended flag and this object
 * as listener are copied into every writer it creates. setSuspended pushes changes to channels and
 * sub-channels, but updateConfig pushes only to channels. StringListener events are relayed to the
 * registered listeners, and onDestroy releases the tracked writers.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import owt.base.MediaConstraints;
import kotlin.Unit;
import com.alibaba.fastjson.JSONObject;
import androidx.annotation.NonNull;

public class MoziPublisher extends BaseComponent implements PublishController, StringListener {
    public static final String LOG_TAG = "MoziPublisher";
    /**
     * Returned by getBitrateLimit when no limit can be found for the type.
     */
    public static final int INVALID_ID = -1;

    /**
     * Set only by init; every channel factory here reads the media source, track manager and room
     * from it.
     */
    public CallSession engine;
    /**
     * Optional; when null, a successful publish reports success without mixing the audio stream.
     */
    public StreamMixer mixer;
    public PublishConfigWrapper config;
    /**
     * Copied into each new writer; while true, startPublish reports success right after publishing
     * and skips mixing.
     */
    public boolean suspended;
    /**
     * One writer per type. Because this is a ConcurrentHashMap, a null type passed to any lookup
     * here throws NullPointerException.
     */
    public Map<String, AbstractWriter> channels = new ConcurrentHashMap<>();
    /**
     * Guarded by locking the list itself; every access in this class holds that lock.
     */
    public List<AbstractWriter> subChannels = new LinkedList<>();
    /**
     * Guarded by locking the list itself; addListener keeps entries unique.
     */
    public List<StringListener> listeners = new ArrayList<>();
    /**
     * Created only in init, so init must run before any method that calls checkThread.
     */
    public Logger4 threadChecker;

    /**
     * Leaves engine, config and threadChecker null until init is called.
     */
    public MoziPublisher() {
    }

    @Deprecated
    public MoziPublisher(@NonNull CallSession engine) {
        init(engine);
    }

    /**
     * Calling init again replaces config with the parsed defaults, which discards anything merged
     * in by updateConfig.
     */
    public final void init(@NonNull CallSession engine) {
        this.threadChecker = new Logger4(LOG_TAG, true);
        this.engine = engine;
        // default publish settings for audio, camera and screencast
        this.config = PublishConfigWrapper.parse("{\n    \"audio\" : {\n        \"format\" : {\n            \"codec\" : \"opus\",\n            \"sampleRate\" : 0,\n            \"channelNum\" : 0\n        },\n        \"maxBitrate\" : 500\n    },\n    \"camera\" : {\n        \"format\" : {\n            \"codec\" : \"h264\",\n            \"profile\" : \"baseline\"\n        },\n        \"parameters\" : [\n            {\n                \"resolution\" : {\n                    \"width\" : 640,\n                    \"height\" : 360\n                },\n                \"framerate\" : 0,\n                \"bitrate\" : 0,\n                \"keyFrameInterval\" : 0\n            }],\n        \"maxBitrate\" : 500,\n        \"hardwareAccelerated\" : true\n    },\n    \"screencast\" : {\n        \"format\" : {\n            \"codec\" : \"h264\",\n            \"profile\" : \"baseline\"\n        },\n        \"parameters\" : [\n            {\n                \"resolution\" : {\n                    \"width\" : 1280,\n                    \"height\" : 720\n                },\n                \"framerate\" : 0,\n                \"bitrate\" : 0,\n                \"keyFrameInterval\" : 0\n            }],\n        \"maxBitrate\" : 1500,\n        \"hardwareAccelerated\" : true\n    }\n}");
    }

    /**
     * Nothing is posted anywhere: the runnable runs right here, so the Async methods return only
     * after the work has been started. Results still arrive through the callbacks.
     */
    private void runOnThread(Runnable runnable) {
        this.threadChecker.checkThread();
        runnable.run();
    }

    @Override
    public boolean isPublishing(String type) {
        this.threadChecker.checkThread();
        return hasActiveChannel(type);
    }

    @Override
    public void startPublishAsync(String type, boolean enableAudio, boolean enableCamera, final boolean enableScreencast, final ResultCallback16<AbstractWriter> callback) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                startPublish(type, enableAudio, enableCamera, enableScreencast, callback);
            }
        });
    }

    @Override
    public void setAudioStreamRole(String type, String roleId, ResultCallback16 callback) {
        // Unlike the Async methods, this path makes no thread check.
        AppLogger.info(LOG_TAG, "setAudioStreamRole : " + roleId);
        AbstractWriter channel = channels.get(type);
        if (channel == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.notFound("no publish channel " + type));
            return;
        }
        channel.setAudioStreamRole(roleId, callback);
    }

    @Override
    public boolean isTrackPublishing(String type, MediaConstraints.TrackKind kind) {
        this.threadChecker.checkThread();
        return isTrackActive(type, kind);
    }

    @Override
    public void stopPublishAsync(final String type) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                stopPublish(type);
            }
        });
    }

    @Override
    public void muteTrackAsync(final String type, final boolean mute, final MediaConstraints.TrackKind kind, final ResultCallback16 callback) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                muteTrack(type, mute, kind, callback);
            }
        });
    }

    @Override
    public void updateTrackAsync(final String type, final boolean pubVideo, final MediaConstraints.TrackKind kind, final ResultCallback16 callback) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                updateTrack(type, pubVideo, kind, callback);
            }
        });
    }

    @Override
    public void enableVideoTrackAsync(final String type, final boolean enable) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                setVideoTrackEnabled(type, enable);
            }
        });
    }

    public void removeChannelAsync(final String type) {
        runOnThread(new Runnable() {
            @Override
            public void run() {
                removeChannel(type);
            }
        });
    }

    @Override
    public boolean isCameraOn() {
        return isPublishing("camera");
    }

    @Override
    public void setMixer(StreamMixer mixer) {
        this.mixer = mixer;
    }

    /**
     * The channel is stored in the map before publish is called, so it stays registered even if
     * publishing fails, and a later call reuses it.
     */
    public final void startPublish(final String type, boolean enableAudio, boolean enableCamera, boolean enableScreencast, final ResultCallback16<AbstractWriter> callback) {
        LogFormat.log("start publish: ", type, LOG_TAG);
        AbstractWriter channel = channels.get(type);
        if (channel == null) {
            channel = createPublishChannel(type);
            if (channel == null) {
                CallbackUtils3.notifyError(callback, ErrorFactory.notFound("no publish channel " + type));
                return;
            }
            channels.put(type, channel);
        }

        final AbstractWriter finalChannel = channel;

        // The start time feeds both the cost logged in each outcome and the PlaybackWindow test on
        // failure.
        final long begin = SystemClock.elapsedRealtime();
        final TraceSpan reporter = Tracer.Holder.INSTANCE.start(engine.getRoomId(), "mcs_publish");
        channel.publish(enableAudio, enableCamera, enableScreencast, new ResultCallback16() {
            @Override
            public void onFailure(ErrorFactory error) {
                AppLogger.info(LOG_TAG, "did publish failed " + type +
                        ", cost = " + (SystemClock.elapsedRealtime() - begin) +
                        ", " + ErrorFactory.describe(error));

                // The failure is recorded on the trace span only when
                // PlaybackWindow.isWithinWindow is false for this engine and start time.
                if (!PlaybackWindow.isWithinWindow(engine, begin)) {
                    Tracer.Holder.INSTANCE.fail(reporter, error);
                }
                CallbackUtils3.notifyError(callback, error);
            }

            @Override
            public void onSuccess(Object message) {
                AppLogger.info(LOG_TAG, "did publish success " + type +
                        ", cost = " + (SystemClock.elapsedRealtime() - begin));

                Tracer.Holder.INSTANCE.finish(reporter);
                if (suspended) {
                    CallbackUtils3.notifySuccess(callback, finalChannel);
                } else {
                    // With a mixer present, success is reported only after the channel's audio
                    // stream has been mixed. A mix failure goes to the same callback as an error.
                    if (mixer != null) {
                        // If the component is already destroyed, the caller gets an illegalState
                        // error and no mixing is attempted.
                        if (isDestroyed()) {
                            if (callback != null) {
                                CallbackUtils3.notifyError(callback, ErrorFactory.illegalState("conf destroyed"));
                            }
                            return;
                        }
                        String streamId = finalChannel.getAudioStreamId();
                        // The room id here comes from clientContext, which attach sets, rather
                        // than from engine.
                        mixer.mixStream(
                                new StreamMixer.MixRequest(clientContext.getRoomId(), streamId),
                                () -> {
                                    AppLogger.info(LOG_TAG, "did mixStream success " + type);
                                    CallbackUtils3.notifySuccess(callback, finalChannel);
                                    return Unit.INSTANCE;
                                },
                                error -> {
                                    AppLogger.info(LOG_TAG, "did mixStream failed " + type + ", " + ErrorFactory.describe(error));
                                    CallbackUtils3.notifyError(callback, error);
                                    return Unit.INSTANCE;
                                }
                        );
                    } else {
                        CallbackUtils3.notifySuccess(callback, finalChannel);
                    }
                }
            }
        });
    }

    /**
     * The flag is passed unchanged to channel.mute; muteTrackAsync supplies its mute argument
     * here.
     */
    public final void muteTrack(String type, boolean enable, MediaConstraints.TrackKind kind, ResultCallback16 callback) {
        AppLogger.info(LOG_TAG, "mute : " + type + ", value: " + enable + ", track:" + kind);
        AbstractWriter channel = channels.get(type);
        if (channel == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.notFound("no publish channel " + type));
            return;
        }
        channel.mute(enable, kind, callback);
    }

    public final void updateTrack(String type, boolean pubVideo, MediaConstraints.TrackKind kind, ResultCallback16 callback) {

        AppLogger.info(LOG_TAG, "update type: " + type + ", pubVideo: " + pubVideo + ", track:" + kind);
        AbstractWriter channel = channels.get(type);
        if (channel == null) {
            CallbackUtils3.notifyError(callback, ErrorFactory.notFound("no publish channel " + type));
            return;
        }
        channel.updateTrack(pubVideo, kind, callback);
    }

    /**
     * A missing channel only logs a warning, since this method has no callback to report through.
     */
    public final void setVideoTrackEnabled(String type, boolean enable) {
        AppLogger.info(LOG_TAG, "enableVideoTrack type:" + type + ", enable:" + enable);
        AbstractWriter channel = channels.get(type);
        if (channel == null) {
            AppLogger.warn(LOG_TAG, "enableVideoTrack channel null! type:" + type + ", enable:" + enable);
            return;
        }
        channel.enableVideoTrack(enable);
    }

    /**
     * Returns false both when no channel exists for the type and when one exists but is not
     * publishing.
     */
    public final boolean hasActiveChannel(String type) {
        AbstractWriter channel = this.channels.get(type);
        return channel != null && channel.isPublishing();
    }

    public final boolean isTrackActive(String type, MediaConstraints.TrackKind kind) {
        AbstractWriter channel = this.channels.get(type);
        return channel != null && channel.isTrackPublishing(kind);
    }

    @Override
    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Channels are iterated without a lock, relying on ConcurrentHashMap's iteration. Sub-channels
     * are updated under their list lock so that none is added or released halfway through.
     */
    @Override
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
        for (AbstractWriter channel : channels.values()) {
            if (channel != null) {
                channel.setSuspended(suspended);
            }
        }

        synchronized (subChannels) {
            for (AbstractWriter subChannel : subChannels) {
                if (subChannel != null) {
                    subChannel.setSuspended(suspended);
                }
            }
        }
    }

    /**
     * Sets only clientContext. The engine used for creating channels stays whatever init stored.
     */
    @Override
    public void attach(@NonNull CallSession engine) {
        clientContext = engine;
    }

    /**
     * Merges the incoming values into the existing config object, then hands that object to every
     * channel again. Sub-channels and output streams are not re-set here.
     */
    @Override
    public void updateConfig(PublishConfigWrapper config) {
        if (config == null) {
            return;
        }
        PublishConfigWrapper.merge(this.config, config);
        for (AbstractWriter channel : channels.values()) {
            if (channel != null) {
                channel.setConfig(this.config);
            }
        }
    }

    /**
     * Matches only the exact strings "camera" and "screen-cast" and returns the width field of the
     * matching publish-config entry. For example, "camera" with a camera entry whose width is 500
     * gives 500. Any other type, a missing config or a missing entry gives INVALID_ID, which is
     * -1.
     */
    @Override
    public int getBitrateLimit(String type) {
        McsConfig2 mcsConfig = engine.getMcsConfig();
        if (mcsConfig != null && mcsConfig.publishConfig != null) {
            if ("camera".equals(type)) {
                MergeableInfo cameraInfo = mcsConfig.publishConfig.camera;
                if (cameraInfo != null) {
                    return cameraInfo.width;
                }
            }

            if ("screen-cast".equals(type)) {
                MergeableInfo cameraInfo = mcsConfig.publishConfig.screenCast;
                if (cameraInfo != null) {
                    return cameraInfo.width;
                }
            }
        }
        return INVALID_ID;
    }


    /**
     * Returns null for a null or empty type, or when the track manager has no track for it. The
     * caller is responsible for storing the result in channels.
     */
    public final AbstractWriter createPublishChannel(String type) {
        if (!TextUtils.isEmpty(type)) {
            PublishTrack track = engine.getTrackManager().getTrack(type);
            if (track != null) {
                AbstractWriter publishChannel = new AbstractWriter(engine.getMediaSource(), engine.getPublishConfig(), new PublishTrackSource(track));
                publishChannel.listener = this;
                publishChannel.setConfig(config);
                publishChannel.suspended = suspended;
                return publishChannel;
            }
        }
        return null;
    }

    /**
     * With no channel, an empty string is returned. Video and Audio pick the matching stream id,
     * and any other value, including null as passed by getDefaultStreamId, gives the channel's
     * general stream id.
     */
    @Override
    public String getStreamId(String type, StreamMediaType streamType) {
        AbstractWriter channel = channels.get(type);
        if (channel == null) {
            return "";
        }
        if (streamType == StreamMediaType.Video) {
            return channel.getVideoStreamId();
        } else if (streamType == StreamMediaType.Audio) {
            return channel.getAudioStreamId();
        }
        return channel.getStreamId();
    }

    @Override
    public String getDefaultStreamId(String type) {
        return getStreamId(type, null);
    }

    @Override
    public PublishConfigWrapper getConfig() {
        return config;
    }

    /**
     * Only drops the map entry; the writer is neither stopped nor released here.
     */
    public final void removeChannel(String type) {
        LogFormat.log("remove publish: ", type, LOG_TAG);
        AbstractWriter abstractPublishChannel = channels.remove(type);
        if (abstractPublishChannel != null) {
            LogFormat.log("remove publish: ", type, LOG_TAG);
        } else {
            LogFormat.log("remove publish: not contains ", type, LOG_TAG);
        }
    }

    /**
     * The channel stays in the map after stopping, so a later startPublish for the same type
     * reuses it instead of creating a new one.
     */
    public final void stopPublish(String type) {
        LogFormat.log("stop publish: ", type, LOG_TAG);
        AbstractWriter channel = channels.get(type);
        if (channel != null) {
            channel.stopPublish();
        }
    }

    @Override
    public void addListener(StringListener listener) {
        // Null is ignored, and a listener already present is not added twice.
        if (listener == null) {
            return;
        }
        synchronized (this.listeners) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    @Override
    public void removeListener(StringListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Returns false when no channel exists for the type; otherwise it returns the channel's own
     * result.
     */
    @Override
    public boolean setMaxBitrate(String type, Integer maxBitrate) {
        threadChecker.checkThread();
        return setMaxBitrateInternal(type, maxBitrate);
    }

    @Override
    public void applyConfigJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Only the "publishConfig" sub-object is used; updateConfig then ignores a null result.
        updateConfig(PublishConfigWrapper.fromJson(json.getJSONObject("publishConfig")));
    }

    /**
     * Listeners are called in registration order while the list lock is held, so add or remove
     * calls from other threads wait until the pass ends. The other three relays below follow the
     * same rule.
     */
    @Override
    public void onOpen(String message) {
        synchronized (this.listeners) {
            for (StringListener listener : listeners) {
                listener.onOpen(message);
            }
        }
    }

    @Override
    public void onMessage(String message) {
        synchronized (this.listeners) {
            for (StringListener listener : listeners) {
                listener.onMessage(message);
            }
        }
    }

    @Override
    public void onError(String error) {
        synchronized (this.listeners) {
            for (StringListener listener : listeners) {
                listener.onError(error);
            }
        }
    }

    @Override
    public void onClose(String e) {
        synchronized (this.listeners) {
            for (StringListener listener : listeners) {
                listener.onClose(e);
            }
        }
    }

    /**
     * The stream gets the same listener, config and suspended flag, but it is not tracked. Because
     * of that, setSuspended, updateConfig and onDestroy never reach it.
     */
    @Override
    public CallbackOutputStream newChannelFor(ChannelDescriptor view) {
        CallbackOutputStream socket =
                new CallbackOutputStream(engine, view, null);
        socket.listener = this;
        socket.setConfig(config);
        socket.suspended = suspended;
        return socket;
    }

    /**
     * Sub-channels are tracked so that setSuspended and onDestroy reach them. When one reports
     * release, the callback removes it from the list and releases it under the list lock.
     */
    @Override
    public SubChannel createSubChannel(ChannelDescriptor view) {
        SubChannel subChannel = new SubChannel(engine, view, new SubChannel.Callback() {
            @Override
            public void onReleased(SubChannel channel) {
                synchronized (subChannels) {
                    subChannels.remove(channel);
                    channel.release();
                }
            }
        });
        subChannel.listener = this;
        subChannel.setConfig(config);
        subChannel.suspended = suspended;
        synchronized (subChannels) {
            subChannels.add(subChannel);
        }
        return subChannel;
    }

    public final boolean setMaxBitrateInternal(String type, Integer maxBitrate) {
        AbstractWriter channel = channels.get(type);
        if (channel == null) {
            return false;
        }

        return channel.setMaxBitrate(maxBitrate);
    }

    /**
     * Releases and clears the channels first, then the sub-channels under their lock. Registered
     * listeners are left in place.
     */
    @Override
    public void onDestroy() {
        for (AbstractWriter channel : channels.values()) {
            if (channel != null) {
                channel.release();
            }
        }
        channels.clear();

        synchronized (subChannels) {
            for (AbstractWriter subChannel : subChannels) {
                subChannel.release();
            }
            subChannels.clear();
        }
    }
}
