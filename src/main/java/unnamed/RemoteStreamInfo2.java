package unnamed;

import org.webrtc.mozi.MediaStream;

/**
 * The remote media of a P2P call: a remote stream named by the call id whose media
 * came in on the call's peer connection; statsEnabled says whether the call keeps statistics.
 */
public class RemoteStreamInfo2 extends RemoteStreamInfo {
    public final boolean statsEnabled;

    public RemoteStreamInfo2(String callId, MediaStream mediaStream, boolean statsEnabled) {
        super(callId == null ? "" : callId, "");
        this.mediaStream = mediaStream;
        this.statsEnabled = statsEnabled;
    }
}
