/*
 * AudioDevice of type UsbAudioInput that reports itself to a callback, names itself with a fixed
 * string and has nothing to release.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class UsbAudioInputSource extends AudioDevice {
    public UsbAudioInputSource(@NotNull Context context) {
        super(context, AudioDeviceType.UsbAudioInput);
        // Java requires the super call first, so this check runs only after the AudioDevice
        // constructor has received the context.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // unnamed.AudioDevice
    public void notifyCallback(@Nullable AudioDevice.Callback callback) {
        // A null callback is ignored; otherwise onResult is called at once, on the caller's
        // thread, with this device.
        if (callback != null) {
            callback.onResult(this);
        }
    }

    @Override // unnamed.AudioDevice
    @NotNull
    public String getDeviceName() {
        return "UsbAudioInput";
    }

    @Override // unnamed.AudioDevice
    public void release() {
    }
}
