/*
 * Wraps a binder and its interface descriptor to send Android Binder transactions. Callers get a
 * request from createRequestParcel, which stamps the descriptor, write their arguments, then pass
 * it to one of the transact methods, which always recycle the request.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for AIDL proxies.
 */

public class RemoteServiceProxy implements IInterface {

  public final IBinder binder;
  public final String descriptor;

  public RemoteServiceProxy(IBinder iBinder, String ifaceDescriptor) {
    this.binder = iBinder;
    this.descriptor = ifaceDescriptor;
  }

  public final Parcel transactAndReadReply(int code, Parcel request)
      throws RemoteException {
    // transact may throw some exception.
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, request, reply, 0);
      // readException rethrows any exception the remote side wrote into the reply, before the
      // caller reads results.
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }
    // The caller owns the returned reply and must recycle it after reading.
    return reply;
  }

  public final void transactVoid(int code, Parcel request) throws RemoteException {
    // transact may throw some exception.
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, request, reply, 0);
      reply.readException();
    } finally {
      request.recycle();
      reply.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  public final Parcel createRequestParcel() {
    Parcel request = Parcel.obtain();
    request.writeInterfaceToken(descriptor);
    return request;
  }
}
