// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi, part rtc): the call
// session's rotating log file. The stand-in engine keeps no log file; the event-track lines go to
// the engine log.
package org.webrtc.mozi;

public final class CallSessionFileRotatingLogSink {
    private CallSessionFileRotatingLogSink() {
    }

    public static void eventTrack(String text) {
        Logging.i("CallSession", text);
    }
}
