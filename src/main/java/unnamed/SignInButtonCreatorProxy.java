package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zax;

public final class SignInButtonCreatorProxy extends BaseBinderProxy implements IInterface {

    public SignInButtonCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    public final RemoteObject createSignInButton(RemoteObject context, zax paramInfo) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelWriter.writeInterface(data, context);
        ParcelWriter.writeParcelable(data, paramInfo);
        // Transaction code 2 and the write order (context, then paramInfo) must match what the
        // remote ISignInButtonCreator reads.
        Parcel reply = this.transactAndReadReply(2, data);
        RemoteObject result = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        // The binder is read before the reply is recycled, because a recycled Parcel must not be
        // read.
        reply.recycle();

        return result;
    }
}
