package org.webrtc.mozi;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native WebRTC/MCS media engine's peer connection factory (part rtc): the
 * customized audio device path (PCM in from the app's recorder, playout out to the app's player)
 * and the TURN request fields. No native engine runs: recorded blocks are counted and dropped, and
 * playout is silence, since no remote audio arrives.
 */
public class PeerConnectionFactory {
    private final Map<String, String> turnRequestFields = new HashMap<>();
    private boolean customizedAudioCallback;
    private boolean recording;
    private boolean playing;
    private long recordedFrames;

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(configuration, observer);
    }

    /** No hardware encoder runs here, so no simulcast encoding. */
    public static boolean isVideoEncoderSupportSimulcast() {
        return false;
    }

    public synchronized void updateTurnRequestFields(Map<String, String> fields) {
        turnRequestFields.putAll(fields);
    }

    public synchronized Map<String, String> getTurnRequestFields() {
        return new HashMap<>(turnRequestFields);
    }

    public synchronized void setCustomizedAudioCallback(boolean enable) {
        customizedAudioCallback = enable;
        recording = enable;
        playing = enable;
    }

    /** Takes one 10 ms block of recorded PCM; -1 while the customized device is off. */
    public synchronized int deliverRecordedData10Ms(ByteBuffer audioBuffer, int numberFrames, int bytesPerFrame,
            int numberChannels, int sampleRate, short delayMs) {
        if (!customizedAudioCallback || !recording || audioBuffer == null) {
            return -1;
        }
        recordedFrames += numberFrames;
        return 0;
    }

    /** Fills one 10 ms block of playout PCM (silence); -1 while the customized device is off. */
    public synchronized int requestPlayoutData10Ms(ByteBuffer audioBuffer, int numberFrames, int bytesPerFrame,
            int numberChannels, int sampleRate) {
        if (!customizedAudioCallback || !playing || audioBuffer == null) {
            return -1;
        }
        int length = Math.min(numberFrames * bytesPerFrame, audioBuffer.capacity());
        for (int i = 0; i < length; i++) {
            audioBuffer.put(i, (byte) 0);
        }
        return 0;
    }

    public synchronized long getRecordedFrames() {
        return recordedFrames;
    }

    public synchronized void stopRecording() {
        recording = false;
    }

    public synchronized void stopExternalSourceAudioCapture() {
        recording = false;
    }

    public synchronized void stopPlayingWithoutNullAudioPoller() {
        playing = false;
    }
}
