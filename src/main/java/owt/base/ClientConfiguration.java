package owt.base;

import org.webrtc.mozi.PeerConnection;

/** A client's peer connection settings: the RTC configuration its channels are made with. */
public class ClientConfiguration {
    public final PeerConnection.RTCConfiguration rtcConfiguration;

    public ClientConfiguration(PeerConnection.RTCConfiguration rtcConfiguration) {
        this.rtcConfiguration = rtcConfiguration;
    }
}
