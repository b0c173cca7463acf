/*
 * Hands out volume providers as Object-typed values. createVolumeProvider builds a
 * VolumeProviderAdapter, and setVolume casts its argument back to VolumeProvider to update the
 * current volume.
 */
package unnamed;

import android.media.VolumeProvider;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class VolumeProviderCompat {

    public static Object createVolumeProvider(
            int volumeControl, int maxVolume, int currentVolume, final Callback3 callback) {
        return new VolumeProviderAdapter(volumeControl, maxVolume, currentVolume, callback);
    }

    /**
     * The argument must be a VolumeProvider, such as one from createVolumeProvider; anything else
     * throws ClassCastException.
     */
    public static void setVolume(Object volumeProvider, int volume) {
        ((VolumeProvider) volumeProvider).setCurrentVolume(volume);
    }

    public interface Callback3 {
        public abstract void onSetVolume(int volume);

        public abstract void onAdjustVolume(int direction);
    }
}
