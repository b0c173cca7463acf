/*
 * Connection manager that passes all constructor arguments to its parent and changes two hooks.
 * detectNetwork touches the connection only under the conditions noted there, and
 * createSlaveConnector returns null.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

public class NetworkDetectHandler extends com.selrovel.protocol.android.lwp.ConnectionManager {

    public NetworkDetectHandler(TaskScheduler2 taskScheduler, LwpExtension context, RouteSelector routeSelector, Context appContext, PendingIntent pendingIntent, PendingIntent pendingIntent2) {
        super(taskScheduler, context, routeSelector, appContext, pendingIntent, pendingIntent2);
    }

    @Override
    public void detectNetwork(ConnectionListener listener) {
        // Network detection runs only when LwpSwitch.isDetectNetUpgradeOpt() is on, allowNetworkDetect()
        // passes and isConnectionAlive() returns false. Otherwise nothing happens.
        if (LwpSwitch.isDetectNetUpgradeOpt() && allowNetworkDetect() && !isConnectionAlive()) {
            LwpLogger.logInfoMessage("[detect] do network detect");
            touchConnection();
        }
    }

    @Override
    public ConnectionPool createSlaveConnector(LwpExtension context, RouteSelector routeSelector) {
        // Callers receive null, so this manager builds no slave connector pool.
        return null;
    }
}
