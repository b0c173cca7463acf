package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.webrtc.mozi.CompositorVideoSource;

import owt.base.LocalStream;
import owt.base.MediaConstraints;
import owt.base.MediaStreamFactory;
import owt.base.OwtSessionConfig;
import owt.base.VideoCapturer;

/**
 * Makes and keeps the conference client's local streams: captured streams (prepared
 * for publishing on the channel executor when one is given), composite streams over the
 * compositor's video source, and streams the host adds; the newest is the client's local stream.
 * release disposes the streams it made.
 */
public class CompositeStreamFactory {
    public final OwtSessionConfig config;
    public final MediaStreamFactory mediaStreamFactory;
    public final List<LocalStream> streams = new ArrayList<>();
    public final List<LocalStream> created = new ArrayList<>();

    public CompositeStreamFactory(OwtSessionConfig config, MediaStreamFactory mediaStreamFactory) {
        this.config = config;
        this.mediaStreamFactory = mediaStreamFactory;
    }

    public synchronized void add(LocalStream stream) {
        streams.remove(stream);
        streams.add(stream);
    }

    public LocalStream createLocalStream(VideoCapturer videoCapturer,
            MediaConstraints.AudioTrackConstraints constraints, Executor executor) {
        LocalStream stream = new LocalStream(videoCapturer, constraints, executor != null, mediaStreamFactory);
        synchronized (this) {
            created.add(stream);
            streams.add(stream);
        }
        return stream;
    }

    public LocalStream createStream(CompositorVideoSource source) {
        LocalStream stream = new LocalStream(source, mediaStreamFactory);
        synchronized (this) {
            created.add(stream);
            streams.add(stream);
        }
        return stream;
    }

    public synchronized LocalStream getLocalStream() {
        return streams.isEmpty() ? null : streams.get(streams.size() - 1);
    }

    public void release() {
        List<LocalStream> made;
        synchronized (this) {
            made = new ArrayList<>(created);
            created.clear();
            streams.clear();
        }
        for (LocalStream stream : made) {
            stream.dispose();
        }
    }
}
