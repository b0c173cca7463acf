package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The release channel the developer screen switches to (DeveloperSettingsViewModel).
 * The choice is kept in the app's preferences, and the app's start puts it into AppConfig.channel
 * (apply), so the restart after a switch runs on the chosen channel.
 */
public final class Environment {
    public static final Environment INSTANCE = new Environment();
    static final String PREFS = "qn_developer_environment";
    static final String KEY_CHANNEL = "release_channel";

    /** The running channel: the one the start applied, or the one chosen since. */
    public static volatile AppConfig.ReleaseChannel current = AppConfig.channel;

    private Environment() {
    }

    /** Every channel the environment dialog offers (ReleaseChannel.values()) can be switched to. */
    public boolean isSupported(@Nullable AppConfig.ReleaseChannel channel) {
        return channel != null;
    }

    /** Keeps the channel for the next start; the running process stays on its channel until then. */
    public void setCurrent(@NotNull AppConfig.ReleaseChannel channel) {
        current = channel;
        Context context = AppState.application;
        if (context != null) {
            prefs(context).edit().putString(KEY_CHANNEL, channel.name()).commit();
        }
    }

    /** At the app's start: a kept channel becomes AppConfig.channel; without one the channel stays. */
    public void apply(@NotNull Context context) {
        String kept = prefs(context).getString(KEY_CHANNEL, null);
        if (kept != null) {
            for (AppConfig.ReleaseChannel channel : AppConfig.ReleaseChannel.values()) {
                if (channel.name().equals(kept)) {
                    AppConfig.channel = channel;
                }
            }
        }
        current = AppConfig.channel;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
