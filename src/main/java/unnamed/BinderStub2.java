/*
 * Binder base that registers itself under a descriptor and routes calls. System transaction codes
 * go to Binder first. App codes must carry the matching interface token. Anything left unhandled
 * goes to handleTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub2 extends Binder implements IInterface {
    public BinderStub2(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // 16777215 is 0x00FFFFFF, Binder's LAST_CALL_TRANSACTION; higher codes are reserved system
        // transactions.
        if (transactionCode > 16777215) {
            handled = super.onTransact(transactionCode, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return handled || this.handleTransaction(transactionCode, data, reply, flags);
    }

    public boolean handleTransaction(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
