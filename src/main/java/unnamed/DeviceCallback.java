/*
 * Declares the callbacks delivered to a bound process: setting maps, integer status and progress
 * values, connect and completion signals, and event, result and error payloads. Every method may
 * throw RemoteException because calls cross an IInterface binder boundary.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface DeviceCallback extends IInterface, IpcDataSource {

    void onSettingsChanged(Map<String, String> settings) throws RemoteException;

    void onStatusChanged(int status) throws RemoteException;

    void onSettingsUpdated(Map<String, String> settings) throws RemoteException;

    void onConnected() throws RemoteException;

    void onEvent(ZipRequest response) throws RemoteException;

    void onResult(ConnectionListener.Action action, Bundle data) throws RemoteException;

    void onError(ApiRequest request) throws RemoteException;

    void onProgress(int progress) throws RemoteException;

    void onComplete() throws RemoteException;
}
