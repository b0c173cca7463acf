package unnamed;

import android.app.PendingIntent;
import android.content.Context;

public class NetworkDetectHandler extends com.selrovel.protocol.android.lwp.h {

    public NetworkDetectHandler(TaskScheduler2 taskScheduler, LwpExtension context, RouteSelector routeSelector, Context appContext, PendingIntent pendingIntent, PendingIntent pendingIntent2) {
        super(taskScheduler, context, routeSelector, appContext, pendingIntent, pendingIntent2);
    }

    @Override
    public void d(ConnectionListener listener) {
        // Network detection runs only when LwpSwitch.isDetectNetUpgradeOpt() is on, H() returns
        // true and a() returns false. Otherwise nothing happens.
        if (LwpSwitch.isDetectNetUpgradeOpt() && H() && !a()) {
            LwpLogger.logInfoMessage("[detect] do network detect");
            G0();
        }
    }

    @Override
    public ConnectionPool B0(LwpExtension context, RouteSelector routeSelector) {
        return null;
    }
}
