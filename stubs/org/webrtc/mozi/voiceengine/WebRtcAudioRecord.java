package org.webrtc.mozi.voiceengine;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.webrtc.mozi.audio.ExternalAudioSource;

/**
 * Stand-in for the media engine's Java audio recorder: where the engine reads the
 * microphone. It opens an AudioRecord for 16-bit PCM at the rate and channel count the engine
 * asks for, reads it on its own thread 10 ms at a time (as fast as the microphone gives it, never
 * faster) and hands each frame to the engine's sink; it reports the AudioRecord's session id to
 * the hook the SDK sets (AudioEnergyControl's interrupt check).
 */
public class WebRtcAudioRecord {
    private static volatile WebRtcAudioRecordSessionCallback sessionCallback;

    private final ExternalAudioSource.FrameSink sink;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean keepAlive;
    private int sampleRate;
    private int channels;

    public WebRtcAudioRecord(ExternalAudioSource.FrameSink sink) {
        this.sink = sink;
    }

    public interface WebRtcAudioRecordSessionCallback {
        void onWebRtcAudioRecordSessionReady(int session);
    }

    /** Null removes the hook. */
    public static void setAudioRecordSessionCallback(WebRtcAudioRecordSessionCallback callback) {
        sessionCallback = callback;
    }

    /** Opens the microphone; the frames in 10 ms, or -1 when it can't be opened. */
    public synchronized int initRecording(int sampleRate, int channels) {
        int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int framesPer10Ms = sampleRate / 100;
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (audioRecord != null || framesPer10Ms <= 0 || minBuffer <= 0) {
            return -1;
        }
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 2 * framesPer10Ms * 2 * channels));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return -1;
        }
        audioRecord = record;
        this.sampleRate = sampleRate;
        this.channels = channels;
        WebRtcAudioRecordSessionCallback callback = sessionCallback;
        if (callback != null) {
            callback.onWebRtcAudioRecordSessionReady(record.getAudioSessionId());
        }
        return framesPer10Ms;
    }

    public synchronized boolean startRecording() {
        if (audioRecord == null || thread != null) {
            return false;
        }
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        }
        AudioRecord record = audioRecord;
        byte[] frame = new byte[sampleRate / 100 * 2 * channels];
        int rate = sampleRate;
        int count = channels;
        keepAlive = true;
        thread = new Thread(() -> {
            long next = System.nanoTime();
            while (keepAlive) {
                int read = record.read(frame, 0, frame.length);
                if (read < 0) {
                    return;
                }
                if (read > 0) {
                    sink.onFrame(java.util.Arrays.copyOf(frame, read), rate, count);
                }
                next += 10_000_000L;
                long wait = next - System.nanoTime();
                if (wait > 0) {
                    try {
                        Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "WebRtcAudioRecordThread");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    /** Stops reading (waiting for the reading thread) and closes the microphone. */
    public boolean stopRecording() {
        Thread reader;
        AudioRecord record;
        synchronized (this) {
            keepAlive = false;
            reader = thread;
            record = audioRecord;
            thread = null;
            audioRecord = null;
        }
        if (reader != null) {
            reader.interrupt();
            try {
                reader.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (record != null) {
            record.stop();
            record.release();
        }
        return true;
    }
}
