package unnamed;

import android.view.ViewGroup;

import java.util.List;
import androidx.annotation.Nullable;

/**
 * An interface that can host overlay items on a given {@link ViewGroup}.
 */
public interface OverlayHost {
    /**
     * Gets the overlay view.
     */
    @Nullable
    ViewGroup getOverlayView();

    /**
     * Hosts that hold overlay items override this default.
     */
    default List<androidx.media3.common.AdOverlayInfo> getItems() {
        return com.google.common.collect.ImmutableList.of();
    }
}
