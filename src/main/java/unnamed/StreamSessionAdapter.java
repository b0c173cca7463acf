package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import owt.base.Stream;
import owt.base.RemoteStream;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StreamSessionAdapter extends McsStream implements RemoteStream2 {
    public static final String TAG = StreamSessionAdapter.class.getSimpleName();

    public RemoteStream stream;
    public PublishResult currentSink;
    /** Reports this stream's subscription, decoding and first frame (MoziClient sets it for tracked conferences). */
    public StreamTrackerControl tracker;
    /**
     * Copy-on-write lets listeners be added or removed while attachSinkInternal iterates over a
     * snapshot.
     */
    public List<StreamSubscriptionListener> listeners = new CopyOnWriteArrayList<>();

    public StreamSessionAdapter(@Nullable RemoteStream stream) {
        super(stream);
        this.stream = stream;
        // A single listener is registered for the adapter's lifetime. While no frame is set, its
        // events are dropped, not queued.
        stream.addListener(new RemoteStream.MediaStateListener() {
            @Override
            public void onReady() {
                notifyReady();
            }

            @Override
            public void onUnavailable() {
                notifyUnavailable();
            }

            @Override
            public void onMuteChanged(boolean b) {
                notifyMuteChanged(b);
            }
        });
    }

    public void notifyUnavailable() {
        if (getFrame() != null) {
            getFrame().onUnavailable(this, isStreamView());
        }
    }

    public void notifyReady() {
        if (getFrame() != null) {
            getFrame().onReady();
        }
    }

    public void notifyMuteChanged(boolean mute) {
        if (getFrame() != null) {
            getFrame().onMuteChanged(mute);
        }
    }

    public void attachSink(PublishResult sink, MediaParams params) {
        attachSinkInternal(sink, params, true);
    }

    public void attachSinkInternal(PublishResult sink, MediaParams params, boolean notifyListeners) {
        // The sink is replaced even when notifyListeners is false. Only a null sink calls a
        // listener, via onStreamRemoved. A non-null sink calls no listener method.
        currentSink = sink;
        if (!notifyListeners) return;

        for (StreamSubscriptionListener listener : listeners) {
            if (sink == null) listener.onStreamRemoved(StreamSessionAdapter.this);
            else listener.getClass();
        }
    }

    public boolean seekTo(long position) {
        return stream.seekTo(position);
    }

    @Override
    public void addSubscriptionListener(StreamSubscriptionListener listener) {
        // Null is ignored. A listener that is already present is not added again, so it receives
        // each event once.
        if (listener == null) return;
        // avoid duplicates
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    @Override
    public void removeSubscriptionListener(StreamSubscriptionListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }

    /** The OWT stream (LocalStream2's getMediaStream twin; StreamCache and the quality monitor read it). */
    public RemoteStream getMediaStream() {
        return stream;
    }

    @NonNull
    public StreamSpec getStreamSpec() {
        // Audio presence comes from the stream. Width, height and frame rate are all read from its
        // video format.
        return new StreamSpec(
                getMediaStream().hasAudio(),
                getMediaStream().getVideoFormat().width,
                getMediaStream().getVideoFormat().height,
                getMediaStream().getVideoFormat().frameRate);
    }

    @Override
    public String getOrigin() {
        if (stream != null) return stream.origin();
        return null;
    }

    @Override
    public String getStreamId() {
        return stream == null ? "" : stream.id();
    }

    /** RemoteStream2's id: the OWT stream id, as LocalStream2.getId gives it. */
    @Override
    public String getId() {
        return getStreamId();
    }

    public boolean isStreamView() {
        return stream instanceof StreamView;
    }

    public PublishResult getCurrentSink() {
        return currentSink;
    }

    @Nullable
    public String getSinkId() {
        if (getCurrentSink() == null) return null;
        return getCurrentSink().id();
    }

    @Nullable
    @Override
    public String getAudioSourceType() {
        // Returns null when the stream reports no audio source info.
        if (getMediaStream().getStreamSourceInfo().audioSourceInfo == null) return null;
        return getMediaStream().getStreamSourceInfo().audioSourceInfo.type;
    }

    @Nullable
    public String getSinkKind() {
        if (getCurrentSink() == null) return null;
        return getCurrentSink().kind();
    }

    @Nullable
    public String getSinkLabel() {
        if (getCurrentSink() == null) return null;
        return getCurrentSink().label();
    }

    /** The stream's video content as the signalling names it ("camera", "screen-cast"); empty without a stream. */
    @Override
    public String getType() {
        return stream == null ? "" : stream.getVideoContentType().getValue();
    }

    @Override
    public String getLabel() {
        // For example, with no stream this gives "(origin=null, type=...)", because the id is then
        // empty and the origin null.
        return getStreamId() + "(origin=" + getOrigin() + ", type=" + getType() + ")";
    }

    /** The id the OWT session's per-stream calls (volume, VAD notices) take: the stream id. */
    @Override
    public String getSessionId() {
        return getStreamId();
    }

    @Override
    public String getName() {
        return getType();
    }

    /** The publishing user: the stream's origin user where the server names one, else its origin. */
    @Override
    public String getUserId() {
        if (stream instanceof RemoteStreamInfo) {
            return ((RemoteStreamInfo) stream).getUserId();
        }
        return getOrigin();
    }

    /** The audio track's id, empty when the stream carries no audio (MoziSubscriber reads it so). */
    @Override
    public String getSdp() {
        if (stream instanceof RemoteStreamInfo && ((RemoteStreamInfo) stream).hasAudioTrack()) {
            return ((RemoteStreamInfo) stream).audioTrackId();
        }
        return "";
    }

    /** Whether the SSRC is one of the stream's audio or video SSRCs (its main, RTX or FEC one). */
    @Override
    public boolean hasSsrc(long ssrc) {
        if (!(stream instanceof RemoteStreamInfo)) {
            return false;
        }
        RemoteStreamInfo info = (RemoteStreamInfo) stream;
        List<Stream.SsrcGroup> groups = new ArrayList<>(info.getAudioSsrcGroup());
        groups.addAll(info.getVideoSsrcGroup());
        for (Stream.SsrcGroup group : groups) {
            if (group.ssrc == ssrc || group.rtxSsrc == ssrc || group.fecSsrc == ssrc) {
                return true;
            }
        }
        return false;
    }

    /** The resolutions, frame rates and bitrates the server offers this stream's video at. */
    @Override
    public StreamCapabilities getStreamInfo() {
        List<Resolution> resolutions = new ArrayList<>();
        List<Integer> frameRates = new ArrayList<>();
        List<Double> bitRates = new ArrayList<>();
        if (stream instanceof RemoteStreamInfo) {
            VideoSubscribeInfo.Capabilities offered = ((RemoteStreamInfo) stream).subscriptionCapabilities;
            for (Map<String, Integer> size : offered.resolutions) {
                resolutions.add(new Resolution(size.get("width"), size.get("height"), 0));
            }
            frameRates.addAll(offered.frameRates);
            for (Integer bitrate : offered.bitrates) {
                bitRates.add(bitrate.doubleValue());
            }
        }
        return new StreamCapabilities(resolutions, frameRates, bitRates, new ArrayList<>());
    }
}
