/*
 * Contract for setup code that receives the application context.
 */
package unnamed;

import android.content.Context;
import org.jetbrains.annotations.NotNull;

public interface ContextInitializer {
    void initialize(@NotNull Context applicationContext);
}
