/*
 * Creates an ObjectAnimator that moves a PointF property of a target along a Path, with the API 21
 * ofObject call kept inside a nested class marked as requiring that level.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

public class ObjectAnimatorPathCompat {
    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        return Api21Impl.createPathAnimator(target, property, path);
    }

    @RequiresApi(21)
    public static class Api21Impl {
        @DoNotInline
        public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> property, Path path) {
            // A null converter means the property must accept the Path's PointF values directly;
            // the outer method's PointF-typed property ensures that.
            return ObjectAnimator.ofObject(target, property, null, path);
        }
    }
}
