/*
 * Forwards audio and camera settings from the AudioControl interface to a SettingsDelegate created
 * in attach. attach also stores the context and session in inherited fields. Until attach runs,
 * delegate is null, so every setter is silently dropped and isAudioActive reports false. A second
 * attach replaces the delegate with a new one built for the new session.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public final class SettingsPresenter extends BaseService implements AudioControl {
    @Nullable
    public SettingsDelegate delegate;

    @Override
    public void attach(@NotNull Context context, @NotNull ConferenceClient confSession) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(confSession, "confSession");
        this.context = context;
        this.holder = confSession;
        this.delegate = new SettingsDelegate(confSession);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each method reads the field once into a local variable, so the null check and the call
        // use the same delegate.
        SettingsDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.setEnabled(enabled);
        }

    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        SettingsDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.setCameraEnabled(enabled);
        }

    }

    @Override
    public void setMicMuted(boolean muted) {
        SettingsDelegate delegate = this.delegate;
        if (delegate != null) {
            // Mute state and the id list are written directly into delegate fields rather than
            // through a method; null ids are stored as given.
            delegate.micMuted = muted;
        }

    }

    @Override
    public void setVolume(int volume) {
        SettingsDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.setVolume(volume);
        }

    }

    @Override
    public void setSelectedIds(@Nullable List<Integer> ids) {
        SettingsDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.selectedIds = ids;
        }

    }

    @Override
    public boolean isAudioActive() {
        SettingsDelegate delegate = this.delegate;
        boolean result;
        // Returns true when a delegate exists and any one of these holds: active, speaking, or
        // mode equal to 2. For example, active and speaking both false with mode 2 still gives
        // true.
        if ((delegate == null || !delegate.active) && (delegate == null || !delegate.speaking) && (delegate == null || delegate.mode != 2)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void setSpeakerOn(boolean isOn) {
        SettingsDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.setSpeakerOn(isOn);
        }

    }
}
