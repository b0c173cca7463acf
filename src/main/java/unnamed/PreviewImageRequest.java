/*
 * Holds one gallery request: the image URLs, which of them opens first, and whether the viewer
 * shows a position indicator and lets images be removed.
 */
package unnamed;

import java.util.List;

/** The gallery a page asks to show (UtilPlugin.previewImage). */
public final class PreviewImageRequest {
    public final List<String> imageUrls;
    public final int currentIndex;
    public final boolean showIndicator;
    public final boolean canRemove;

    public PreviewImageRequest(List<String> imageUrls, int currentIndex, boolean showIndicator, boolean canRemove) {
        this.imageUrls = imageUrls;
        this.currentIndex = currentIndex;
        this.showIndicator = showIndicator;
        this.canRemove = canRemove;
    }
}
