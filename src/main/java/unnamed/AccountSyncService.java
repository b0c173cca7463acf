/*
 * Binder interface with three remote calls: start a sync for a provider, switch sync on or off,
 * and sync one account.
 */
package unnamed;

import android.accounts.Account;
import android.content.SyncRequest;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountSyncService extends IInterface {

    void startSync(SyncRequest syncRequest, String provider) throws RemoteException;

    void setSyncEnabled(boolean steamEnabled) throws RemoteException;

    void syncAccount(SyncRequest syncRequest, Account account) throws RemoteException;

}
