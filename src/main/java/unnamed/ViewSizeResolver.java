/*
 * Gives Glide's list preloader one width and height, measured from a view and reused for every
 * item. A ViewTarget wrapping the view is asked for its size with this object as the callback.
 * onSizeReady stores the pair and drops the target. Until the size arrives, getPreloadSize returns
 * null for every item.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewSizeResolver<T> implements com.bumptech.glide.ListPreloader.PreloadSizeProvider<T>, com.bumptech.glide.request.target.SizeReadyCallback
{
    public int[] size;
    public ViewTarget viewTarget;
    
    public ViewSizeResolver() {
    }
    
    public ViewSizeResolver(@NonNull final View view) {
        (this.viewTarget = new ViewTarget(view, 0)).getSize(this);
    }
    
    @Override
    @Nullable
    public int[] getPreloadSize(@NonNull final T item, final int index, final int subIndex) {
        final int[] size = this.size;
        if (size == null) {
            return null;
        }
        // Returns a copy, so callers cannot change the stored size.
        return Arrays.copyOf(size, size.length);
    }
    
    public void setView(@NonNull final View view) {
        // Ignored once a size is known or while a measurement is pending, so only the first view
        // passed in is measured.
        if (this.size == null && this.viewTarget == null) {
            (this.viewTarget = new ViewTarget(view, 0)).getSize(this);
        }
    }
    
    @Override
    public void onSizeReady(final int width, final int height) {
        this.size = new int[] { width, height };
        // Drops this object's reference to the target; from now on the non-null size keeps setView
        // from measuring again.
        this.viewTarget = null;
    }
    
    /**
     * Used only for measuring: the resource callbacks do nothing, and the int constructor argument
     * is ignored.
     */
    public static final class ViewTarget extends com.bumptech.glide.request.target.CustomViewTarget<View, Object>
    {
        public ViewTarget(@NonNull final View view) {
            super(view);
        }
        
        @Override
        public void onResourceReady(@NonNull final Object o, @Nullable final Transition<? super Object> transition) {
        }
        
        @Override
        public void onResourceCleared(@Nullable final Drawable drawable) {
        }
        
        @Override
        public void onLoadFailed(@Nullable final Drawable drawable) {
        }
        
        public ViewTarget(final View view, final int i) {
            super(view);
        }
    }
}
