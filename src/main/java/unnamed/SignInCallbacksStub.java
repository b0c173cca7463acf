/*
 * Binder stub for the sign-in callbacks interface. It decodes incoming transactions by code and
 * reports whether each one was handled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zae;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

/**
 * Subclasses implement zae, which supplies the zab method that code 8 calls.
 */
public abstract class SignInCallbacksStub extends BinderStub2 implements zae {
    public SignInCallbacksStub() {
        // The descriptor string is handed to BinderStub2.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each known code reads its parcelables in the order the caller wrote them, then finishes
        // the read. Only code 8 is passed on, to zab (the sign-in response). Unknown codes, such as 5,
        // return false without writing a reply.
        switch (code) {
            case 3:
                ConnectionResult connectionResult = ParcelUtils.readParcelable(data, ConnectionResult.CREATOR);
                zaa accountInfo = ParcelUtils.readParcelable(data, zaa.CREATOR);
                // Called after the last read in each handled case.
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 4:
                Status status = ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 6:
                Status status2 = ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 7:
                Status status3 = ParcelUtils.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            case 8:
                zak response = ParcelUtils.readParcelable(data, zak.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                zab(response);
                break;
            case 9:
                zag recordResponse = ParcelUtils.readParcelable(data, zag.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                break;
            default:
                // Returning false tells the binder framework the code was not handled, and no
                // reply is written.
                return false;
        }
        // Reached only for handled codes. It writes the no-exception header the caller reads
        // before any results.
        reply.writeNoException();
        return true;
    }
}
