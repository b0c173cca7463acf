package unnamed;

import android.app.Application;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Nothing reaches SdkManager until invoke runs, and each invoke calls init again with the same
 * parameters.
 */
public final class SdkInitAction extends Lambda<Unit> implements Function0<Unit> {
    public final Application application;
    public final SdkManager.SdkInitParams initParams;

    public SdkInitAction(Application application, SdkManager.SdkInitParams initParams) {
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
        SdkManager.INSTANCE.init(this.application, this.initParams);
    }
}
