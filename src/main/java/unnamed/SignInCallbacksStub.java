package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.AuthAccountResult;
import com.google.android.gms.signin.internal.RecordResponse;
import com.google.android.gms.signin.internal.ResolveAccountResponse;

public abstract class SignInCallbacksStub extends BinderStub2 implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The descriptor must match the interface token the remote caller writes, or the
        // transaction is rejected.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each known code reads its parcelables in the order the caller wrote them, then finishes
        // the read. Only code 8 is passed on, to onResolveAccount. Unknown codes, such as 5,
        // return false without writing a reply.
        switch (code) {
            case 3:
                ConnectionResult connectionResult = (ConnectionResult) ParcelIo.readParcelable(data, ConnectionResult.CREATOR);
                AuthAccountResult accountInfo = (AuthAccountResult) ParcelIo.readParcelable(data, AuthAccountResult.CREATOR);
                ParcelIo.finishRead(data);
                break;
            case 4:
                Status status = (Status) ParcelIo.readParcelable(data, Status.CREATOR);
                ParcelIo.finishRead(data);
                break;
            case 6:
                Status status2 = (Status) ParcelIo.readParcelable(data, Status.CREATOR);
                ParcelIo.finishRead(data);
                break;
            case 7:
                Status status3 = (Status) ParcelIo.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelIo.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelIo.finishRead(data);
                break;
            case 8:
                ResolveAccountResponse response = (ResolveAccountResponse) ParcelIo.readParcelable(data, ResolveAccountResponse.CREATOR);
                ParcelIo.finishRead(data);
                onResolveAccount(response);
                break;
            case 9:
                RecordResponse recordResponse = (RecordResponse) ParcelIo.readParcelable(data, RecordResponse.CREATOR);
                ParcelIo.finishRead(data);
                break;
            default:
                return false;
        }
        // Every handled code, including ones whose values are only read, replies with no
        // exception.
        reply.writeNoException();
        return true;
    }
}
