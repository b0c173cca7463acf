package unnamed;

import android.content.Context;

public interface ContextInitializer {
    /**
     * Receives the application context, which must not be null.
     */
    void initialize(@NonNull2 Context applicationContext);
}
