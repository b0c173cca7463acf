package org.webrtc.mozi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native WebRTC/MCS media engine's peer connection factory: the
 * customized audio device path (PCM in from the app's recorder, playout out to the app's player)
 * and the TURN request fields. No native engine runs: recorded blocks are written, as
 * they came (no encoder runs), into the file of each exporting encoder observer; an observer of
 * the microphone's audio has the engine read the microphone (WebRtcAudioRecord, 16 kHz mono) into
 * the recorded blocks while it lives; playout is silence, since no remote audio arrives.
 */
public class PeerConnectionFactory {
    /** The audio type of an encoder observer that records the microphone (the others take the app's PCM). */
    public static final int AUDIO_TYPE_MICROPHONE = 1;
    private static final int MICROPHONE_SAMPLE_RATE = 16000;
    private boolean customizedAudioCallback;
    private boolean recording;
    private boolean playing;
    private long nextObserverId = 1;
    private final Map<Long, EncoderObserver> encoderObservers = new HashMap<>();

    /** One encoder observer: the local recording file and whether blocks go into it now. */
    private static final class EncoderObserver {
        final File file;
        FileOutputStream out;
        boolean exporting;
        org.webrtc.mozi.voiceengine.WebRtcAudioRecord microphone;

        EncoderObserver(File file) {
            this.file = file;
        }
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(configuration, observer);
    }

    /** No hardware encoder runs here, so no simulcast encoding. */
    public static boolean isVideoEncoderSupportSimulcast() {
        return false;
    }

    /** No TURN requests are made, so the fields are not kept. */
    public synchronized void updateTurnRequestFields(Map<String, String> fields) {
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
        int length = Math.min(numberFrames * bytesPerFrame, audioBuffer.capacity());
        byte[] block = new byte[length];
        for (int i = 0; i < length; i++) {
            block[i] = audioBuffer.get(i);
        }
        for (EncoderObserver observer : encoderObservers.values()) {
            if (observer.exporting && observer.out != null) {
                try {
                    observer.out.write(block);
                } catch (IOException e) {
                    observer.exporting = false;
                }
            }
        }
        return 0;
    }

    /**
     * Opens the recording file of a new encoder observer; its id, or -1 when it can't be written.
     * An observer of the microphone's audio starts the microphone (none when it can't be opened).
     */
    public long createAudioEncoderObserver(String filePath, int audioType) {
        EncoderObserver observer = new EncoderObserver(new File(filePath));
        try {
            observer.out = new FileOutputStream(observer.file, true);
        } catch (IOException e) {
            return -1;
        }
        if (audioType == AUDIO_TYPE_MICROPHONE) {
            org.webrtc.mozi.voiceengine.WebRtcAudioRecord microphone = new org.webrtc.mozi.voiceengine.WebRtcAudioRecord(this::deliverMicrophone);
            if (microphone.initRecording(MICROPHONE_SAMPLE_RATE, 1) > 0 && microphone.startRecording()) {
                observer.microphone = microphone;
            } else {
                microphone.stopRecording();
            }
        }
        synchronized (this) {
            long id = nextObserverId++;
            encoderObservers.put(id, observer);
            return id;
        }
    }

    /** A 10 ms frame of the microphone goes in as recorded data, as the app's PCM does. */
    private void deliverMicrophone(byte[] pcm, int sampleRate, int channels) {
        ByteBuffer block = ByteBuffer.allocateDirect(pcm.length);
        block.put(pcm);
        block.clear();
        deliverRecordedData10Ms(block, pcm.length / (2 * channels), 2 * channels, channels, sampleRate, (short) 0);
    }

    /** Starts or stops writing recorded blocks into an observer's file; false for an unknown id. */
    public synchronized boolean setAudioEncoderExporting(long observerId, boolean exporting) {
        EncoderObserver observer = encoderObservers.get(observerId);
        if (observer == null) {
            return false;
        }
        observer.exporting = exporting;
        if (!exporting && observer.out != null) {
            try {
                observer.out.flush();
            } catch (IOException ignored) {
                // the next write reports it
            }
        }
        return true;
    }

    /** Closes an observer's file (and stops its microphone), deleting the file when asked. */
    public void releaseAudioEncoderObserver(long observerId, boolean deleteFile) {
        EncoderObserver observer;
        synchronized (this) {
            observer = encoderObservers.remove(observerId);
        }
        if (observer == null) {
            return;
        }
        if (observer.microphone != null) {
            observer.microphone.stopRecording();
        }
        try {
            if (observer.out != null) {
                observer.out.close();
            }
        } catch (IOException ignored) {
            // closed anyway
        }
        if (deleteFile) {
            observer.file.delete();
        }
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
