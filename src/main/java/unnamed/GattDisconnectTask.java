/*
 * Disconnects a BLE GATT connection and reports the device once the link is down or a delay runs
 * out. connect asks for the disconnect and arms a delayed MSG_DISCONNECT on the main looper. A
 * DISCONNECTED state change for the same device cuts the wait short. Both paths end in
 * handleMessage, which closes the connection and dispatches the device.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

@TargetApi(18)
public class GattDisconnectTask extends BleGattCallback<BluetoothDevice> implements Handler.Callback
{
    public Handler handler = new Handler(Looper.getMainLooper(),this);

    public BleGattWriter connection;


    @Override
    public String getTag()
    {
        return "disconnectGatt";
    }

    @Override
    public void connect(Context context, BleGattWriter connection)
    {
        this.connection = connection;
        connection.disconnect();
        // Fallback that still finishes the task if no disconnected state change arrives within
        // GeneralConfig.getDisconnectDelay().
        handler.sendEmptyMessageDelayed(Messages.MSG_DISCONNECT, GeneralConfig.getDisconnectDelay());
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case Messages.MSG_DISCONNECT:
            {
                if (connection == null)
                {
                    return true;
                }

                connection.close();
                dispatchResult(connection.getDevice());
            }
            break;
        }
        return true;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
    {

        if (connection.getDevice().equals(gatt.getDevice()) && newState == BluetoothProfile.STATE_DISCONNECTED)
        {
            connection.close();
            // The pending delayed message is dropped before an immediate one is posted, so the
            // result is dispatched once rather than again when the delay expires.
            handler.removeMessages(Messages.MSG_DISCONNECT);
            handler.sendEmptyMessage(Messages.MSG_DISCONNECT);
        }
    }

    public interface Messages
    {
        int MSG_DISCONNECT  = 1;
    }
}
