/*
 * Fetches a device identifier by binding to a system device-ID service and calling getId over its
 * binder. getName binds, then waits up to five seconds for the connection callback to deliver the
 * binder. It reads the id and unbinds in the finally block. A failed bind, a timeout or a remote
 * error each yield null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SamsungDeviceIdProvider implements ContextNameProvider {
  @Override
  public String getName(Context context) {
    final OaidConnection conn = new OaidConnection();
    Intent serviceIntent = new Intent();
    serviceIntent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
    // bindService returns false when the service cannot be bound, giving null at once without
    // waiting.
    if (context.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE)) {
      try {
        // A timeout leaves takeBinder returning null, and that case also ends in the catch block
        // and returns null.
        return SamsungDeviceIdService.Stub.asInterface(conn.takeBinder()).getId();
      } catch (Exception e) {
        return null;
      } finally {
        context.unbindService(conn);
      }
    }
    return null;
  }

  public static final class OaidConnection implements ServiceConnection {
    public boolean bound = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

    /**
     * Each connection hands out its binder only once; a second call throws IllegalStateException.
     * onServiceConnected arrives on the main thread, so waiting here on that thread would only
     * time out.
     */
    public IBinder takeBinder() throws InterruptedException {
      if (bound) {
        throw new IllegalStateException();
      }

      bound = true;
      final int connectionTimeout = 5; // seconds
      return binderQueue.poll(connectionTimeout, TimeUnit.SECONDS);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        // The queue carries the binder from the callback thread to the thread blocked in
        // takeBinder.
        binderQueue.put(service);
      } catch (InterruptedException ignore) {
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
  }
}
