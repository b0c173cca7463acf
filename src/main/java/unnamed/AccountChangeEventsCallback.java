package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.common.api.Status;
import androidx.annotation.Nullable;

/**
 * Binder callback that delivers a status and the account change events response.
 */
public interface AccountChangeEventsCallback extends IInterface {
  /**
   * Called over Binder with a status; the response may be null, and RemoteException may be thrown.
   */
  void onAccountChangeEvents(Status status, @Nullable AccountChangeEventsResponse accountChangeEventsResponse) throws RemoteException;
}
