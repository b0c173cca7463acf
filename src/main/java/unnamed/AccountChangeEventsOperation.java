/*
 * Fetches account change events over a binder. read hands the IBinder to zze.zzb, calls zzh on the
 * result with the request stored at construction, passes the response to ErrorChecker.checkNotNull
 * and returns the response's event list.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.GoogleAuthException;

import com.google.android.gms.internal.auth.zze;
import java.io.IOException;

public final class AccountChangeEventsOperation implements BinderTokenReader {
    public final AccountChangeEventsRequest request;

    public AccountChangeEventsOperation(AccountChangeEventsRequest request) {
        this.request = request;
    }

    @Override
    public final Object read(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
        AccountChangeEventsResponse response = zze.zzb(iBinder).zzh(this.request);
        ErrorChecker.checkNotNull(response);
        return response.getEvents();
    }
}
