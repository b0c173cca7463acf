package org.webrtc.mozi.voiceengine;

/**
 * Stand-in for the media engine's Java audio recorder (part rtc): only the hook the SDK sets to
 * learn the audio session id of the engine's AudioRecord (AudioEnergyControl's interrupt check).
 * The stand-in engine opens no AudioRecord of its own, so it never reports a session.
 */
public class WebRtcAudioRecord {
    private static volatile WebRtcAudioRecordSessionCallback sessionCallback;

    private WebRtcAudioRecord() {
    }

    public interface WebRtcAudioRecordSessionCallback {
        void onWebRtcAudioRecordSessionReady(int session);
    }

    /** Null removes the hook. */
    public static void setAudioRecordSessionCallback(WebRtcAudioRecordSessionCallback callback) {
        sessionCallback = callback;
    }
}
