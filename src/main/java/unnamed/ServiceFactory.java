package unnamed;

import android.content.Context;

public final class ServiceFactory {
    /**
     * Returns a new RemoteClient on every call; nothing is cached.
     */
    public static RemoteClient createService(final Context context) {
        return new RemoteClient(context);
    }

    /**
     * The cloud-settings service ServiceProxy forwards to. Nothing in the app implements
     * InnerService, so there is none: the proxy takes its documented null path.
     */
    public static InnerService getInnerService() {
        return null;
    }
}
