/*
 * Binder interface with one callback that delivers a Status and an int code; the call may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface ResultCallback29 extends IInterface {
  void onStatusResult(Status status,int code) throws RemoteException;
}
