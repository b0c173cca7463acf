/*
 * Chains Glide transformations. transform feeds each result into the next one in collection order
 * and recycles intermediate resources. The disk cache key and equality both come from the same
 * ordered collection.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import org.jetbrains.annotations.NotNull;

/** A transformation that applies one or more separate transformations. */
public class MultiTransformation<T> implements Transformation<T> {

  public final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(@NotNull Transformation<T>... transformations) {
    if (transformations.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    // Arrays.asList wraps the given array as a fixed-size list, so later changes to that array's
    // elements show through.
    this.transformations = Arrays.asList(transformations);
  }

  public MultiTransformation(@NotNull Collection<? extends Transformation<T>> transformationList) {
    if (transformationList.isEmpty()) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }
    // The caller's collection is stored as is, and its iteration order sets the order in which
    // transformations run.
    this.transformations = transformationList;
  }

  @NotNull
  @Override
  public Resource<T> transform(
      @NotNull Context context, @NotNull Resource<T> resource, int outWidth, int outHeight) {
    Resource<T> previous = resource;

    for (Transformation<T> transformation : transformations) {
      Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Only intermediates are recycled, never the caller's input or a resource that a
      // transformation returned unchanged. If A produces r1 and B produces r2, r1 is recycled once
      // B returns.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      // Each transformation adds to the digest in order, so reordering them changes the key.
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<T> other = (MultiTransformation<T>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
