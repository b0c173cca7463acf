package unnamed;

import android.content.Context;
import android.content.Intent;

/** Intents aimed at a service class with an action (LwpManager's keep-alive intents). */
public final class ServiceIntents {

    private ServiceIntents() {
    }

    /** Null when there is no context or no class. */
    public static Intent create(Context context, Class<?> serviceClass, String action) {
        if (context == null || serviceClass == null) {
            return null;
        }
        return new Intent(context, serviceClass).setAction(action);
    }
}
