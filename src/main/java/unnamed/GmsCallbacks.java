/*
 * Implementors write only the two named methods below, and the default methods route the library's
 * calls to them.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.zzk;
import androidx.annotation.Nullable;

/**
 * The served IGmsCallbacks under readable names: the library's zzb and zzc forward to
 * onAccountValidationComplete and onPostInitCompleteWithConnectionInfo.
 */
public interface GmsCallbacks extends IGmsCallbacks {
    /**
     * Receives zzb's status code and bundle unchanged; the bundle may be null.
     */
    void onAccountValidationComplete(int statusCode, @Nullable Bundle bundle) throws RemoteException;

    /**
     * Receives zzc's status code, binder and connection info unchanged; the binder and info may be
     * null.
     */
    void onPostInitCompleteWithConnectionInfo(int statusCode, @Nullable IBinder binder, @Nullable zzk connectionInfo) throws RemoteException;

    /**
     * An implementor that overrides this directly stops onAccountValidationComplete from being
     * called.
     */
    @Override
    default void zzb(int statusCode, Bundle bundle) throws RemoteException {
        onAccountValidationComplete(statusCode, bundle);
    }

    @Override
    default void zzc(int statusCode, IBinder binder, zzk connectionInfo) throws RemoteException {
        onPostInitCompleteWithConnectionInfo(statusCode, binder, connectionInfo);
    }
}
