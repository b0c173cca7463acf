package unnamed;

import android.content.Context;

public final class ServiceFactory {
    /**
     * Returns a new RemoteClient on every call; nothing is cached.
     */
    public static RemoteClient createService(final Context context) {
        return new RemoteClient(context);
    }
}
