package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityFilter extends ty5 implements zj4 {

    public final Application application;

    @ye8
    public final Boolean handleActivityStart(@ye8 Activity activity) {
        AppUpdater.INSTANCE.init2(this.application);
        AppUpdater.INSTANCE.checkUpdate2();
        return Boolean.TRUE;
    }

    @Override
    public Object e(Object o) {
        // The result of handleActivityStart is discarded; TRUE is returned either way.
        handleActivityStart((Activity) o);
        return Boolean.TRUE;
    }

    public ActivityFilter(Application application) {
        super(1);
        this.application = application;
    }
}
