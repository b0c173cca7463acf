/*
 * Callback that receives a non-null StaticLayout.Builder to adjust. Only code in the same library
 * group may use it.
 */
package unnamed;

import android.text.StaticLayout;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(value = RestrictTo.Scope.LIBRARY_GROUP)
public interface StaticLayoutConfigurer {
    void configure(@NonNull StaticLayout.Builder builder);
}
