// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the
// statistics of the engine's own signalling client. The stand-in engine does no signalling of its
// own (the SDK's socket.io transport does), so there is nothing to count.
package org.webrtc.mozi;

public class SignalStatistics {
}
