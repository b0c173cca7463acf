package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.annotation.Nullable;

/**
 * Each operation acts on the DrawableTarget passed in. create receives context, background colour,
 * radius, elevation and max elevation together, and setBackgroundColor accepts a null colour list.
 */
public interface CardViewDelegate {
    void initialize(DrawableTarget target);

    void release(DrawableTarget target);

    float getRadius(DrawableTarget target);

    void updatePadding(DrawableTarget target);

    float getElevation(DrawableTarget target);

    void create(DrawableTarget target, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setBackgroundColor(DrawableTarget target, @Nullable ColorStateList backgroundColor);

    void setRadius(DrawableTarget target, float radius);

    void setElevation(DrawableTarget target, float elevation);

    float getMaxElevation(DrawableTarget target);

    float getMinWidthHeight(DrawableTarget target);

    ColorStateList getBackgroundColor(DrawableTarget target);

    void setMaxElevation(DrawableTarget target, float maxElevation);

    float getMinElevation(DrawableTarget target);

    void releaseResources();
}
