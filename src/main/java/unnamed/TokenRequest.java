/*
 * Makes a binder call with an account name and an options bundle. The result bundle becomes either
 * a null return or a GoogleAuthException.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import com.google.android.gms.internal.auth.zze;
import java.io.IOException;

public final class TokenRequest implements BinderTokenReader {
    public final String accountName;
    public final Bundle options;

    public TokenRequest(String accountName, Bundle options) {
        this.accountName = accountName;
        this.options = options;
    }

    @Override
    public final Object read(IBinder iBinder) throws RemoteException, IOException, GoogleAuthException {
        BaseBundle result = zze.zzb(iBinder).zzd(accountName, options);
        ErrorChecker.checkNotNull(result);
        // Read before the flag is checked. On failure this string, possibly null, becomes the
        // exception message.
        String error = result.getString("Error");
        // A true booleanResult means success, and the return value is always null.
        if (result.getBoolean("booleanResult")) {
            return null;
        }
        throw new GoogleAuthException(error);
    }
}
