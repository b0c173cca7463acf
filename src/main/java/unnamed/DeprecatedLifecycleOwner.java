/*
 * Restates getLifecycle from LifecycleOwner and marks its result non-null for implementers.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.annotation.NonNull;

@Deprecated
public interface DeprecatedLifecycleOwner extends LifecycleOwner {
    @Override
    @NonNull
    Lifecycle getLifecycle();
}
