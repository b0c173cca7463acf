package unnamed;

import android.content.Intent;
import android.media.projection.MediaProjection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * The Mozi client's screen cast (ScreenCaster implements it, MoziClient.getScreenCapturer
 * hands it out): the capture permission comes from the intent in Params, or is asked through the
 * activity; the cast's audio can be paused and restarted.
 */
public interface ScreenCapturer {
    boolean isSupported();

    void setProjectionCallback(MediaProjection.Callback callback);

    void startScreenCast(@NonNull Params param, @Nullable ResultCallback16<Void> callback);

    void release();

    void pauseAudio();

    void restartAudio(ResultCallback16 callback);

    /** What a screen cast starts with. */
    class Params {
        /** The granted media projection data, or null to ask for it through activity. */
        public Intent permissionIntent;
        public FragmentActivity activity;
        /** The foreground service's notification, or null for none. */
        public NotificationProvider notificationProvider;
    }
}
