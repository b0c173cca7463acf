package unnamed;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Remote callback receiving a {@link Status} and a {@link PendingIntent}.
 */
public interface StatusCallback3 extends IInterface {
  /**
   * Declared to throw RemoteException because, as an IInterface, calls may cross a process
   * boundary.
   */
  void onResult(Status status, PendingIntent pendingIntent) throws RemoteException;
}
