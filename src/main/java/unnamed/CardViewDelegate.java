package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.annotation.Nullable;

/**
 * Each operation acts on the DrawableTarget passed in. f receives context, background colour,
 * radius, elevation and max elevation together, and g accepts a null colour list.
 */
public interface CardViewDelegate {
    void a(DrawableTarget target);

    void b(DrawableTarget target);

    float c(DrawableTarget target);

    void d(DrawableTarget target);

    float e(DrawableTarget target);

    void f(DrawableTarget target, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void g(DrawableTarget target, @Nullable ColorStateList backgroundColor);

    void h(DrawableTarget target, float radius);

    void i(DrawableTarget target, float elevation);

    float j(DrawableTarget target);

    float k(DrawableTarget target);

    ColorStateList l(DrawableTarget target);

    void m(DrawableTarget target, float maxElevation);

    float n(DrawableTarget target);

    void o();
}
