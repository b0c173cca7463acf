/*
 * Requests access for one account name over a Google Play services binder. The reply bundle
 * becomes either Boolean.TRUE or a thrown recovery error that carries the reply's recovery
 * intents.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.auth.zzby;
import java.io.IOException;

public final class GoogleAccountAccessTask implements BinderTokenReader {
    public final String accountName;
    public final Context context;

    public GoogleAccountAccessTask(String str, Context context) {
        accountName = str;
        this.context = context;
    }

    @Override
    public final Object read(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
        // The reply bundle must not be null; it carries the Error string, the recovery Intent and
        // the recovery PendingIntent read below.
        Bundle requestAccess = zze.zzb(iBinder).zzg(accountName);
        ErrorChecker.checkNotNull(requestAccess);
        String string = requestAccess.getString("Error");
        Intent intent = (Intent) requestAccess.getParcelable("userRecoveryIntent");
        // Only the status compared here counts as success; any other status derived from the Error
        // string takes the failure branch.
        if (!zzby.zzc.equals(zzby.zza(string))) {
            PendingIntent pendingIntent = (PendingIntent) requestAccess.getParcelable("userRecoveryPendingIntent");
            ErrorChecker.throwRecoveryError(context, "requestGoogleAccountsAccess", string, intent, pendingIntent);
            // Reached only if throwRecoveryError returns normally, and then throws
            // NullPointerException, so read never returns normally on this branch.
            throw null;
        }
        return Boolean.TRUE;
    }
}
