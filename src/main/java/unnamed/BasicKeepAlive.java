package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import com.selrovel.protocol.android.lwp.Transmission;

/**
 * The keep-alive ConnectionManager starts for a link without a primary or QUIC connection
 * (supportsDualChannel false): the same reconnect timers as ConnectionKeepAlive.
 */
public class BasicKeepAlive extends ConnectionKeepAlive {
    public BasicKeepAlive(Transmission transmission, Context context, PendingIntent pendingIntent, PendingIntent alarmPendingIntent) {
        super(transmission, context, pendingIntent, alarmPendingIntent);
    }
}
