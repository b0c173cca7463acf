package unnamed;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * A connection's state tells the device listener that the Bluetooth worker holds: once when it
 * connects, once when it drops from connected; a repeated or indirect step tells nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectStateTest {
    @After
    public void tearDown() {
        BluetoothWorker.getInstance().registerService(BluetoothDeviceListener.class, null);
    }

    @Test
    public void listenerOfTheWorkerHearsConnectAndDisconnectOnce() {
        List<String> heard = new ArrayList<>();
        BluetoothWorker.getInstance().registerService(BluetoothDeviceListener.class,
                (BluetoothDeviceListener) (device, connected) -> heard.add(device.getAddress() + " " + connected));
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
        BluetoothConnectState state = new BluetoothConnectState(device);

        state.setConnectState(BluetoothConnectState.STATE_CONNECTING);
        state.setConnectState(BluetoothConnectState.STATE_CONNECTED);
        state.setConnectState(BluetoothConnectState.STATE_CONNECTED);
        state.updateConnectState(BluetoothConnectState.STATE_DISCONNECTED, 8);
        state.setConnectState(BluetoothConnectState.STATE_CONNECTED);
        state.setConnectState(BluetoothConnectState.STATE_DISCONNECTING);
        state.setConnectState(BluetoothConnectState.STATE_DISCONNECTED);

        List<String> expected = new ArrayList<>();
        expected.add("00:11:22:33:AA:BB true");
        expected.add("00:11:22:33:AA:BB false");
        expected.add("00:11:22:33:AA:BB true");
        assertEquals(expected, heard);
        assertEquals(BluetoothConnectState.STATE_DISCONNECTED, state.getConnectState());
    }

    @Test
    public void withoutARegisteredListenerNothingIsTold() {
        BluetoothConnectState state = new BluetoothConnectState(ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BC"));
        state.setConnectState(BluetoothConnectState.STATE_CONNECTED);
        state.setConnectState(BluetoothConnectState.STATE_DISCONNECTED);
        assertEquals(BluetoothConnectState.STATE_DISCONNECTED, state.getConnectState());
    }
}
