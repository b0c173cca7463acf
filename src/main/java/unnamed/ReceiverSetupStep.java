/*
 * Audio device for the receiver. prepare reports readiness to the optional callback first, then
 * calls AudioModeHelper.setAudioMode with both flags false; onFinish does nothing.
 */
package unnamed;

import android.content.Context;

public class ReceiverSetupStep extends AudioDevice {
    public ReceiverSetupStep(Context context) {
        super(context, AudioDevice2.Receiver);
    }

    @Override
    public void prepare(AudioDevice.Callback callback) {
        if (callback != null) {
            callback.onReady(this);
        }
        AudioModeHelper.setAudioMode(this.context, false, false);
    }

    @Override
    public String getName() {
        return "receiver";
    }

    @Override
    public void onFinish() {
    }
}
