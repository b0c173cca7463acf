package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

/** The device module's activity filter: every activity may host it. */
public final class DefaultActivityFilter implements Function1<Activity, Boolean> {
    public DefaultActivityFilter(int marker) {
    }

    @Override
    public Boolean invoke(Activity activity) {
        return Boolean.TRUE;
    }
}
