package unnamed;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.UUID;

/**
 * Provides an {@link ExoMediaDrm} for a DRM scheme UUID.
 */
public final class DefaultMediaDrmProvider implements ExoMediaDrm.Provider {

    public DefaultMediaDrmProvider() {}

    /**
     * Nothing is cached. Each call passes the requested scheme UUID to FrameworkMediaDrm's default provider.
     */
    @Override
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid);
    }

    public DefaultMediaDrmProvider(int i) {}
}
