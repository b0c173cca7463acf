/*
 * Platform VolumeProvider that forwards absolute volume requests and relative adjustment
 * directions to a Callback3, passing each value through unchanged.
 */
package unnamed;

import android.media.VolumeProvider;

public final class VolumeProviderAdapter extends VolumeProvider {

    public final VolumeProviderCompat.Callback3 callback;

    public VolumeProviderAdapter(
            int volumeControl, int maxVolume, int currentVolume, final VolumeProviderCompat.Callback3 callback) {
        super(volumeControl, maxVolume, currentVolume);
        // The callback is stored without a null check, so a null one throws when the first volume
        // event is dispatched.
        this.callback = callback;
    }

    @Override
    public void onSetVolumeTo(int volume) {
        callback.onSetVolume(volume);
    }

    @Override
    public void onAdjustVolume(int direction) {
        callback.onAdjustVolume(direction);
    }

}
