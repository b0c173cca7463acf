/*
 * Static factory that builds the connection objects of the lwp protocol layer from shared routing,
 * scheduling and Android context arguments, passing each argument unchanged to the constructor it
 * selects.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import com.selrovel.protocol.android.lwp.MasterConnectionManager;
import com.selrovel.protocol.android.lwp.MasterExtConnectionManager;
import com.selrovel.protocol.android.lwp.SlaverConnection;
import com.selrovel.protocol.android.lwp.SlaverExtConnection;
import com.selrovel.protocol.android.lwp.Transmission;

public class LwpConnectionFactory {
    /**
     * Always builds a MasterExtConnectionManager, which callers see only as a
     * MasterConnectionManager.
     */
    public static MasterConnectionManager createLwpConnection(LwpExtension context, RouteSelector routeSelector, TaskScheduler2 dispatcher,
                                                              Context androidContext, PendingIntent pendingIntentConnect,
                                                              TaskScheduler2 connectEventExecutor, PendingIntent pendingIntentChannel) {
        return new MasterExtConnectionManager(context, routeSelector, dispatcher, androidContext, pendingIntentConnect, connectEventExecutor, pendingIntentChannel);
    }

    /**
     * Returns null unless DeviceUtils3.isQuicEnabled() reports true and a route selector is
     * supplied, so callers must handle a missing session.
     */
    public static MasterQuicConnection createLwpSession(LwpExtension context, RouteSelector routeSelector, TaskScheduler2 dispatcher,
                                                        Context androidContext, PendingIntent pendingIntentConnect,
                                                        TaskScheduler2 connectEventExecutor, PendingIntent pendingIntentChannel) {
        MasterQuicConnection masterQuicConnection = null;
        if (DeviceUtils3.isQuicEnabled()) {
            if (null != routeSelector) {
                masterQuicConnection = new MasterQuicConnection(context, routeSelector, dispatcher, androidContext, pendingIntentConnect, connectEventExecutor, pendingIntentChannel);
            }
        }
        return masterQuicConnection;

    }

    /**
     * Builds a SlaverExtConnection over the given transmission and connection pool, exposed as a
     * SlaverConnection.
     */
    public static SlaverConnection createLwpChannel(LwpExtension context, RouteSelector routeSelector, TaskScheduler2 dispatcher,
                                                    Transmission transmission,
                                                    ConnectionPool connectionPool, TaskScheduler2 eventExecutor) {
        return new SlaverExtConnection(context, routeSelector, dispatcher, transmission, connectionPool, eventExecutor);
    }

}
