/*
 * ServiceBase callback that ignores every result code it receives.
 */
package unnamed;

import android.os.RemoteException;

public class NoOpServiceCallback extends ServiceBase {

    @Override
    public void onResult(int i) throws RemoteException {

    }
}
