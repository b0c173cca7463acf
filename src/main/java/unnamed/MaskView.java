package unnamed;

import android.graphics.RectF;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Mask View
 */
public interface MaskView {

    /**
     * Set the Mask Changed Listener
     */
    void setOnMaskChangedListener(@Nullable com.google.android.material.carousel.OnMaskChangedListener maskChangeListener);

    /**
     * Get the BoundRect of the Mask View
     */
    @NonNull
    RectF getMaskRectF();

    /**
     * Set the BoundRect of the Mask View
     */
    void setMaskRectF(@NonNull RectF maskRectF);

    /**
     * Get the x position percentage of the Mask View.
     * The x value is normalized to [0-1].
     */
    @Deprecated
    @FloatRange(from = 0.0, to = 1.0)
    float getMaskXPercentage();

    /**
     * Set the x position percentage of the Mask View.
     * The x value is normalized to [0-1].
     */
    @Deprecated
    void setMaskXPercentage(@FloatRange(from = 0.0, to = 1.0) float maskXPercentage);
}
