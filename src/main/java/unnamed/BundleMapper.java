/*
 * Maps a Bundle to a Tracks.Group through fromBundle; any input that is not a Bundle fails the
 * cast.
 */
package unnamed;

import android.os.Bundle;

public final class BundleMapper implements Mapper {
    public BundleMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return androidx.media3.common.Tracks.Group.fromBundle((Bundle) obj);
    }

    public BundleMapper(int i) {
    }
}
