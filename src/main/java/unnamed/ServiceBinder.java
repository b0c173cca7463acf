/*
 * Declares binding to a service through a Context: bindService with a ServiceConnection and flags,
 * unbind, and release.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public interface ServiceBinder {
    Context getContext();

    void unbind(ServiceConnection callback);

    boolean bindService(final Intent service, final ServiceConnection callback,
                        int flags);

    void release();
}
