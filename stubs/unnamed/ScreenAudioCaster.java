/*
 * Stand-in for the OWT engine's screen audio caster: OwtMediaCaster starts one to publish
 * the screen's playback audio. The engine's playback recorder is not rebuilt, so a start fails its
 * callback.
 */
package unnamed;

import android.content.Context;
import android.media.projection.MediaProjection;

import owt.base.ActionCallback;
import owt.base.AudioDeviceCtl;
import owt.base.OwtError;

public class ScreenAudioCaster {
    public final Context context;
    public final AudioDeviceCtl audioDevice;

    public ScreenAudioCaster(Context context, AudioDeviceCtl audioDevice) {
        this.context = context;
        this.audioDevice = audioDevice;
    }

    public void start(MediaProjection projection, int sampleRate, int channels, ActionCallback callback) {
        if (callback != null) {
            callback.onFailure(new OwtError("no screen audio capture in this engine"));
        }
    }

    public void stop() {
    }
}
