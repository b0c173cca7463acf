package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

/**
 * The application context as the IPC layer asks for it, under both of its accessors.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Doraemon.getContext();
    }

    private final ConfigStore configStore = new ConfigStore();

    /** The UI kit's settings and the app's language (the permission screens read it). */
    public ConfigStore getConfigStore() {
        return configStore;
    }

    /** The signed-in user as the tracking layer knows it. */
    public User getUser() {
        return new User(com.alibaba.doraemon.impl.statistics.ut.DoraemonUT.getCurrentUserId());
    }

    public static final class User {
        private final String userId;

        public User(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
