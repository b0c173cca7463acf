/*
 * Implements the playback-session contract with almost nothing to play, for the application passed
 * in. Every transport and lifecycle call is an empty override, and the duration is always 0. Both
 * locale queries return the JVM default locale. getPlayer hands out one SessionState per instance,
 * and the source URL comes from AppConfig's companion. Readiness reports whether AccountService2's
 * instance is logged in, not any playback state, and the audio manager is looked up from the
 * application on each call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.media.AudioManager;

import java.util.Locale;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppEnvironment extends BasePlaybackSession {
    @NotNull
    public final SessionState stateHolder = new SessionState();

    public AppEnvironment(@NotNull Application application) {
        // A null application fails here with an exception that names the parameter, before
        // anything is stored.
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Override // unnamed.BasePlaybackSession
    public void bindActivity(@Nullable Activity activity) {
    }

    @Override // unnamed.BasePlaybackSession
    public long getDuration() {
        // Fixed at 0 whatever has been started or sought.
        return 0L;
    }

    @Override // unnamed.BasePlaybackSession
    @NotNull
    public Locale getFallbackLocale() {
        // Read from Locale.getDefault at call time, so a later change to the default locale is
        // seen on the next call; getLocale below does the same.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        return locale;
    }

    @Override // unnamed.BasePlaybackSession
    @NotNull
    public Locale getLocale() {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        return locale;
    }

    @Override // unnamed.BasePlaybackSession
    @NotNull
    public SessionState getPlayer() {
        return this.stateHolder;
    }

    @Override // unnamed.BasePlaybackSession
    @NotNull
    public String getSourceUrl() {
        // Delegates to AppConfig's companion on every call, with no local cache.
        return AppConfig.companion.getSourceUrl();
    }

    @Override // unnamed.BasePlaybackSession
    public void initialize() {
    }

    @Override // unnamed.BasePlaybackSession
    public boolean isReady() {
        // Readiness here means the AccountService2 instance reports a login.
        return AccountService2.companion.getInstance().isLogin();
    }

    @Override // unnamed.BasePlaybackSession
    public void pause() {
    }

    @Override // unnamed.BasePlaybackSession
    public void prepare() {
    }

    @Override // unnamed.BasePlaybackSession
    public void release() {
    }

    @Override // unnamed.BasePlaybackSession
    public void resume() {
    }

    @Override // unnamed.BasePlaybackSession
    public void rewind() {
    }

    @Override // unnamed.BasePlaybackSession
    public void seekTo(long j) {
    }

    @Override // unnamed.BasePlaybackSession
    public void start() {
    }

    @Override // unnamed.BasePlaybackSession
    @NotNull
    public AudioManager getAudioManager() {
        // "audio" is the audio service key. The service is fetched each time rather than cached.
        Object systemService = this.application.getSystemService("audio");
        AudioManager audioManager = null;
        // The instanceof test also rejects null, so a missing service or one of another type
        // leaves audioManager null.
        if (systemService instanceof AudioManager) {
            audioManager = (AudioManager) systemService;
        }
        if (audioManager != null) {
            return audioManager;
        }
        // This method never returns null: it fails with IllegalArgumentException instead.
        throw new IllegalArgumentException("Required value was null.");
    }
}
