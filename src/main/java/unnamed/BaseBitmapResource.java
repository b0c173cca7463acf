package unnamed;

import android.graphics.Bitmap;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public abstract class BaseBitmapResource extends ResettableItem {

    @Nullable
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
