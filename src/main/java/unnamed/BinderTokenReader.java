/*
 * Contract for reading a value out of an IBinder, which may fail with remote, I/O or auth errors.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

/**
 * Reads a result from a Binder.
 */
public interface BinderTokenReader {
    Object read(IBinder binder) throws RemoteException, IOException, GoogleAuthException;
}
