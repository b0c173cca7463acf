/*
 * Client-side Binder proxy that marshals calls to a remote auth account service. Each method gets
 * a request parcel from createRequestParcel, writes its arguments in a fixed order and sends it
 * with transactVoid under its own transaction code. The remote side reads the arguments in the
 * order they were written, so reordering the writes or changing a code breaks that call.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.auth.zzbw;

/**
 * IGoogleAuthService 的 Binder 代理
 */
public final class GoogleAuthServiceProxy extends RemoteServiceProxy implements IInterface {

    public GoogleAuthServiceProxy(IBinder iBinder) {
        // The interface descriptor string is passed to RemoteServiceProxy together with the
        // binder.
        super(iBinder, "com.google.android.gms.auth.account.data.IGoogleAuthService");
    }

    public final void addAccount(TokenCallbackInterface accountManagerFuture, Account account, String str, Bundle bundle) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, accountManagerFuture);
        ParcelUtils.writeParcelable(parcel, account);
        parcel.writeString(str);
        ParcelUtils.writeParcelable(parcel, bundle);
        // Transaction code 1. The codes used here are 1, 2, 3, 4 and 6, one for each method; no
        // method sends 5.
        transactVoid(1, parcel);
    }

    public final void getAccountChangeEvents(AccountChangeEventsCallback accountChangeEventsCallback, AccountChangeEventsRequest accountChangeEventsRequest) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, accountChangeEventsCallback);
        ParcelUtils.writeParcelable(parcel, accountChangeEventsRequest);
        transactVoid(4, parcel);
    }

    public final void registerCallback(IStatusCallback acListener, zzbw data) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, acListener);
        ParcelUtils.writeParcelable(parcel, data);
        transactVoid(2, parcel);
    }

    public final void removeAccount(CallbackReceiver callbackBundle, Account account) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, callbackBundle);
        ParcelUtils.writeParcelable(parcel, account);
        transactVoid(6, parcel);
    }

    /**
     * Only a callback and a string are written, and they are sent as code 3.
     */
    public final void setAccountRecovery(CallbackReceiver callbackBundle, String str) throws RemoteException {
        Parcel parcel = createRequestParcel();
        ParcelUtils.writeStrongInterface(parcel, callbackBundle);
        parcel.writeString(str);
        transactVoid(3, parcel);
    }
}
