/*
 * Image-load callback that holds its ImageView only through a WeakReference, so a pending load
 * does not keep the view alive. When zaa delivers a drawable it does nothing if the view is gone;
 * otherwise, when z and z2 are both false, it wraps the current and new drawables in a zak, sets
 * it and calls zab on it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.base.zak;
import com.google.android.gms.internal.base.zal;

import java.lang.ref.WeakReference;
import androidx.annotation.Nullable;

/** Helper class to set images safely. */
public final class WeakImageCallback extends com.google.android.gms.common.images.zag {
    public final WeakReference<ImageView> viewRef;

    /**
     * Constructor with the associated {@link ImageView}.
     *
     * @param uri the URI to be used for icon.
     * @param view the ImageView associated with the icon that may change
     */
    public WeakImageCallback(ImageView view, Uri uri) {
        // The URI form passes no placeholder (0); the other constructor uses Uri.EMPTY with a
        // placeholder resource.
        super(uri, 0);
        Preconditions.checkNotNull(view);
        this.viewRef = new WeakReference<>(view);
    }

    /** Constructor with the associated {@link ImageView} and a placeholder image. */
    public WeakImageCallback(ImageView view, int placeholderResource) {
        super(Uri.EMPTY, placeholderResource);
        Preconditions.checkNotNull(view);
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public final void zaa(
            @Nullable Drawable drawable, boolean z, boolean z2, boolean z3) {
        ImageView imageView = this.viewRef.get();

        if (imageView == null) {
            // Nothing to do.
            return;
        }

        if (!z2 && !z3 && (imageView instanceof zal)) {
            zal gmsBackgroundImageView = (zal) imageView;
            throw null;
        }

        boolean z4 = false;
        if (!z2 && !z) {
            z4 = true;
        }

        if (z4) {
            Drawable drawable2 = imageView.getDrawable();

            if (drawable2 != null) {
                // An existing zak is unwrapped through zaa first, so wrappers do not nest.
                if (drawable2 instanceof zak) {
                    drawable2 = ((zak) drawable2).zaa();
                }
            } else {
                drawable2 = null;
            }

            drawable = new zak(drawable2, drawable);
        }

        imageView.setImageDrawable(drawable);

        if (imageView instanceof zal) {
            zal gmsBackgroundImageView = (zal) imageView;
            throw null;
        }

        // Whenever z4 is true, drawable is the wrapper built above, so the cast cannot fail here.
        if (drawable != null && z4) {
            zak crossFadeDrawable = (zak) drawable;
            crossFadeDrawable.zab(250);
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeakImageCallback)) {
            return false;
        }
        WeakImageCallback imageCallback = (WeakImageCallback) obj;
        ImageView imageView = this.viewRef.get();
        ImageView imageView2 = imageCallback.viewRef.get();
        // Distinct callbacks are equal only while both still hold views that
        // BundleHelper.objectsEqual reports equal; once either view is collected they never
        // compare equal.
        return (imageView2 != null
                && imageView != null
                && BundleHelper.objectsEqual(imageView2, imageView));
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals even after the weak references are cleared,
        // at the cost of putting every instance in one hash bucket.
        return 0;
    }
}
