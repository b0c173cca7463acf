/*
 * A deferred, zero-argument action that captures the app, client credentials, app type and
 * callback, then starts AppState in release mode when invoked.
 */
package unnamed;

import android.app.Application;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SdkReleaseInitAction extends Lambda<Unit> implements Function0<Unit> {
    public final Application application;
    public final String clientId;
    public final String clientSecret;
    public final AppConfig.AppType config;
    public final SdkCallback callback;

    public SdkReleaseInitAction(Application application, String clientId, String clientSecret, AppConfig.AppType config, SdkCallback callback) {
        super(0);
        this.application = application;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        // Nothing starts at construction; each invoke builds fresh parameters and calls start
        // again.
        startRelease();
        return Unit.INSTANCE;
    }

    public final void startRelease() {
        // The environment and the release channel are both fixed to RELEASE. The captured
        // credentials, app type and callback fill their slots, the remaining optional slots get
        // null, and start receives null as its third argument.
        AppState.INSTANCE.start(this.application, new SdkConfig.SdkInitParams(AppConfig.Environment.RELEASE, "YOUR_APP_ID", this.clientId, this.clientSecret, null, AppConfig.ReleaseChannel.RELEASE, null, this.config, this.callback, false, 80, null), null);
    }
}
