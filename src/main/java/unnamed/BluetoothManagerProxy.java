/*
 * Exposes the IBluetoothManager interface through a singleton that forwards each call to the
 * object returned by the inherited delegate() method, cast to IBluetoothManager. createDelegate
 * supplies an object of that kind by asking AmapContext's signal provider for a Bluetooth
 * provider. Scanning, classic and bonded device lists, iBeacon lookups, listener registration and
 * state queries all take this same path, so results, return flags and exceptions come straight
 * from that provider.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;

import java.util.List;

public class BluetoothManagerProxy extends ProxyBase implements IBluetoothManager {
    /**
     * The shared instance is built through the int constructor, which, like the no-argument one,
     * sets nothing.
     */
    public static final BluetoothManagerProxy INSTANCE = new BluetoothManagerProxy(0);

    public static BluetoothManagerProxy getInstance() {
        return INSTANCE;
    }

    public BluetoothManagerProxy() {

    }

    @Override
    public Object createDelegate() {
        return createProvider();
    }

    public IBluetoothManager createProvider() {
        // Asks the signal provider afresh on every call; nothing is cached in this class.
        return AmapContext.getSignalProvider().createBluetoothProvider();
    }

    @Override
    public boolean startScan(int timeout) {
        // If delegate() returns an object that does not implement IBluetoothManager, this cast
        // throws ClassCastException; the same holds for each forwarding method below.
        return ((IBluetoothManager) delegate()).startScan(timeout);
    }

    @Override
    public boolean stopScan(int timeout) {
        return ((IBluetoothManager) delegate()).stopScan(timeout);
    }

    @Override
    public List<AmapBluetooth> getClassicBluetoothNow(int deadline) {
        return ((IBluetoothManager) delegate()).getClassicBluetoothNow(deadline);
    }

    @Override
    public List<AmapBluetooth> getBondBluetooth() {
        return ((IBluetoothManager) delegate()).getBondBluetooth();
    }

    @Override
    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
        return ((IBluetoothManager) delegate()).addBluetoothChangedListener(listener, looper);
    }

    @Override
    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        return ((IBluetoothManager) delegate()).removeBluetoothChangedListener(listener);
    }

    @Override
    public List<AmapBluetooth> getIBeaconNow(int deadline) {
        return ((IBluetoothManager) delegate()).getIBeaconNow(deadline);
    }

    @Override
    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
        return ((IBluetoothManager) delegate()).requestIBeaconUpdate(listener, looper);
    }

    @Override
    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        return ((IBluetoothManager) delegate()).removeIBeaconUpdate(listener);
    }

    @Override
    public boolean isBluetoothOn() {
        return ((IBluetoothManager) delegate()).isBluetoothOn();
    }

    @Override
    public boolean isBluetoothEnable() {
        return ((IBluetoothManager) delegate()).isBluetoothEnable();
    }

    @Override
    public boolean hasBluetoothPermission() {
        return ((IBluetoothManager) delegate()).hasBluetoothPermission();
    }

    @Override
    public boolean isSupportBle() {
        return ((IBluetoothManager) delegate()).isSupportBle();
    }

    /**
     * The int argument is ignored.
     */
    public BluetoothManagerProxy(int i) {

    }
}
