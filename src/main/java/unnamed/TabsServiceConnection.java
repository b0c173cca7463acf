/*
 * Adapts a ServiceConnection for custom tabs: on connect it wraps the binder with
 * TabsService.Stub.asInterface into an anonymous TabsClient built with the stored context, then
 * passes it to onCustomTabsConnected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public abstract class TabsServiceConnection implements ServiceConnection {
    @Nullable
    public Context context;

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Context getContext() {
        return this.context;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder service) {
        // setContext has to run before the service connects; with no stored context this throws
        // IllegalStateException and the subclass is never called.
        if (this.context != null) {
            TabsClient session = new TabsClient(TabsService.Stub.asInterface(service), name, this.context) {
            };
            onCustomTabsConnected(name, session);
            return;
        }
        throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public abstract void onCustomTabsConnected(@NonNull ComponentName componentName, @NonNull TabsClient client);
}
