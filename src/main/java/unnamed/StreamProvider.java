package unnamed;

import owt.base.MediaConstraints;
import owt.base.VideoCapturer;

/**
 * The Mozi client's local streams (CallSession.getStreamProvider, StreamCache): makes a
 * local stream from a capturer and audio constraints and drops it again.
 */
public interface StreamProvider {
    LocalStream2 createLocalStream(VideoCapturer capturer, MediaConstraints.AudioTrackConstraints audio);

    void removeLocalStream(LocalStream2 stream);
}
