/*
 * A client-side Binder proxy for the ISignInButtonCreator interface, whose descriptor is passed to
 * the base class. createSignInButton writes the context wrapper and parameters into a request
 * parcel, sends transaction code 2, and turns the returned binder back into an IObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

public final class SignInButtonCreatorProxy extends RemoteServiceProxy implements IInterface {

    public SignInButtonCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    public final com.google.android.gms.dynamic.IObjectWrapper createSignInButton(com.google.android.gms.dynamic.IObjectWrapper context, zax paramInfo) throws RemoteException {
        Parcel data = this.createRequestParcel();
        ParcelUtils.writeStrongInterface(data, context);
        ParcelUtils.writeParcelable(data, paramInfo);
        // The write order above has to match the order in which the remote side reads.
        Parcel reply = this.transactAndReadReply(2, data);
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        reply.recycle();

        return result;
    }
}
