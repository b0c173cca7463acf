/*
 * Gives Java callers the coroutine scope bound to a LifecycleOwner's lifecycle, obtained from its
 * Lifecycle through the androidx helper.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;

public final class LifecycleExtKt {
    /**
     * 获取lifecycleScope
     */
    @NonNull
    public static final androidx.lifecycle.LifecycleCoroutineScope wrapLifecycle(@NonNull LifecycleOwner owner) {
        return androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle());
    }
}
