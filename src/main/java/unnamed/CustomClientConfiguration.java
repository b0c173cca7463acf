package unnamed;

import java.util.Collections;

import org.webrtc.mozi.PeerConnection;

import owt.base.ClientConfiguration;

/** The P2P client's peer connection settings: an RTC configuration with no ICE servers of its own. */
public class CustomClientConfiguration extends ClientConfiguration {
    public CustomClientConfiguration() {
        super(new PeerConnection.RTCConfiguration(Collections.emptyList()));
    }
}
