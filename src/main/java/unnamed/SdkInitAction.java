package unnamed;

import android.app.Application;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Nothing reaches AppState until invoke runs, and each invoke calls start again with the same
 * parameters (and no device-module dependencies).
 */
public final class SdkInitAction extends Lambda<Unit> implements Function0<Unit> {
    public final Application application;
    public final SdkConfig.SdkInitParams initParams;

    public SdkInitAction(Application application, SdkConfig.SdkInitParams initParams) {
        super(0);
        this.application = application;
        this.initParams = initParams;
    }

    @Override
    public Unit invoke() {
        initSdk();
        return Unit.INSTANCE;
    }

    public final void initSdk() {
        AppState.INSTANCE.start(this.application, this.initParams, null);
    }
}
