/*
 * Client configuration whose WebRTC RTCConfiguration gathers ICE candidates on all networks and
 * keeps gathering after the first round. It also allows every ICE transport type.
 */
package unnamed;

import java.util.ArrayList;

import org.webrtc.mozi.PeerConnection;

import owt.base.ClientConfiguration;

public class DefaultP2pConfig extends ClientConfiguration {
    public DefaultP2pConfig() {
        super(buildConfiguration());
    }

    public static PeerConnection.RTCConfiguration buildConfiguration() {
        // Begins with an empty ICE server list; only the policies below are changed from the
        // RTCConfiguration defaults.
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(new ArrayList<>());
        configuration.candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        configuration.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        return configuration;
    }
}
