package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the NUI speech SDK's client (a native speech recogniser that no registry serves and
 * that is not rebuilt here). It takes what the app gives it: initialize checks that the
 * parameters carry an app key, token and gateway URL; a dialog pulls the caller's PCM through
 * onNuiNeedAudioData on its own thread (20 ms frames of 16 kHz mono 16-bit audio), reporting the
 * frames' loudness (RMS); stopDialog lets it pull what is left and ends it with
 * EVENT_TRANSCRIBER_COMPLETE; cancelDialog ends it without that event. It recognises no speech,
 * so it reports no sentences. Results are 0 for success, else an error code.
 */
public class NativeNui {
    public static final int ERROR_NOT_INITIALIZED = 240001;
    public static final int ERROR_INVALID_PARAMS = 240002;
    public static final int ERROR_DIALOG_RUNNING = 240003;
    private static final int FRAME_BYTES = 640;
    private static final long FRAME_MS = 20L;

    private INativeNuiCallback callback;
    private Thread dialog;
    private volatile boolean stopping;
    private volatile boolean canceled;

    public synchronized int initialize(INativeNuiCallback callback, String params, Constants.LogLevel level, boolean saveLog) {
        try {
            JSONObject json = new JSONObject(params);
            if (json.optString("app_key").isEmpty() || json.optString("token").isEmpty() || json.optString("url").isEmpty()) {
                return ERROR_INVALID_PARAMS;
            }
        } catch (JSONException e) {
            return ERROR_INVALID_PARAMS;
        }
        this.callback = callback;
        return 0;
    }

    public synchronized int setParams(String params) {
        if (callback == null) {
            return ERROR_NOT_INITIALIZED;
        }
        try {
            new JSONObject(params);
            return 0;
        } catch (JSONException e) {
            return ERROR_INVALID_PARAMS;
        }
    }

    public synchronized int startDialog(Constants.VadMode mode, String params) {
        final INativeNuiCallback cb = callback;
        if (cb == null) {
            return ERROR_NOT_INITIALIZED;
        }
        if (dialog != null) {
            return ERROR_DIALOG_RUNNING;
        }
        stopping = false;
        canceled = false;
        dialog = new Thread(() -> runDialog(cb), "nui-dialog");
        dialog.setDaemon(true);
        dialog.start();
        return 0;
    }

    private void runDialog(INativeNuiCallback cb) {
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED, 0, 0, null, null);
        byte[] frame = new byte[FRAME_BYTES];
        while (!canceled) {
            int read = cb.onNuiNeedAudioData(frame, FRAME_BYTES);
            if (read > 0) {
                cb.onNuiAudioRMSChanged(rms(frame, read));
            } else if (stopping) {
                break;
            } else {
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        if (!canceled) {
            cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
        }
    }

    private static float rms(byte[] pcm, int length) {
        double sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            short s = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8));
            sum += (double) s * s;
        }
        return samples == 0 ? 0f : (float) Math.sqrt(sum / samples);
    }

    public synchronized int stopDialog() {
        if (dialog == null) {
            return ERROR_NOT_INITIALIZED;
        }
        stopping = true;
        return 0;
    }

    public synchronized int cancelDialog() {
        Thread running = dialog;
        canceled = true;
        if (running != null) {
            running.interrupt();
        }
        return 0;
    }

    public synchronized int release() {
        cancelDialog();
        dialog = null;
        callback = null;
        return 0;
    }
}
