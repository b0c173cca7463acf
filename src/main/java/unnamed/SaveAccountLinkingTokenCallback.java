/*
 * Binder callback interface that delivers the Status and the SaveAccountLinkingTokenResult of a
 * save-account-linking-token request.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.common.api.Status;

public interface SaveAccountLinkingTokenCallback extends IInterface {
  /**
   * Declared to throw RemoteException because implementations can be called across process
   * boundaries.
   */
  void onSaveAccountLinkingTokenResult(Status status,
      SaveAccountLinkingTokenResult saveAccountLinkingTokenResult) throws RemoteException;
}
