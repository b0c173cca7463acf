package unnamed;

import android.graphics.Bitmap;

@KeepAnnotation
public abstract class BaseBitmapResource extends ResettableItem {

    @Nullable4
    public Bitmap cachedBitmap;

    /**
     * Drops only the reference. The bitmap itself is not recycled here.
     */
    @CallSuper
    @Override
    public void recycle() {
        cachedBitmap = null;
        super.recycle();
    }
}
