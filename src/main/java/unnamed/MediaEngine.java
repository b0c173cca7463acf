package unnamed;

import android.view.KeyEvent;

/**
 * The conference's local media state (written from BaseConfSession's and
 * MoziConfSession's calls): whether the call is ringing out (Calling until the conference runs),
 * whether the session is held in the background (start/stop follow setVideoMuted), and whether
 * audio mode changes ask for audio focus. While ringing, a volume key silences the ring and is
 * consumed.
 */
public class MediaEngine {
    public final String traceId;
    public final ConferenceClient session;
    public boolean ringing;
    public boolean running;
    public boolean held;
    public boolean audioModeFocus;

    public MediaEngine(String traceId, ConferenceClient session) {
        this.traceId = traceId;
        this.session = session;
    }

    public void onCallingStarted() {
        ringing = true;
    }

    public void onConferenceRunning() {
        ringing = false;
        running = true;
    }

    public void start() {
        held = true;
    }

    public void stop() {
        held = false;
        ringing = false;
    }

    public void setAudioModeFocus(boolean focus) {
        this.audioModeFocus = focus;
    }

    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        if (ringing && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            ringing = false;
            return true;
        }
        return false;
    }
}
