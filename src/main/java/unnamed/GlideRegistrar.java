/*
 * Deprecated callback through which a component adds its Glide components to the given Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import androidx.annotation.NonNull;

@Deprecated
public interface GlideRegistrar {
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
