/*
 * Hands out one lazily created instance of each location signal manager: telephony, Wi-Fi, GNSS,
 * phone status, sensor and Bluetooth. Each getter uses double-checked locking on this, and the
 * volatile fields make a fully built instance visible to other threads. retryStart goes through
 * the getters, so it also builds any manager not yet created.
 */
package unnamed;

import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.IWifiManager;

public class SignalManagerImpl implements ISignalManager {
    /**
     * Each field stays null until its getter first runs, and nothing in this class resets it
     * afterwards.
     */
    public volatile ITelephonyManager telephony;
    public volatile IWifiManager wifi;
    public volatile IGnssManager gnss;
    public volatile IPhoneStatManager phoneStat;
    public volatile ISensorManager sensor;
    public volatile IBluetoothManager bluetooth;

    @Override
    public ITelephonyManager getTelephony() {
        // The unlocked null check skips the lock once the instance exists. The second check inside
        // the lock stops two racing threads from each creating an instance. The other getters
        // follow the same pattern.
        if (this.telephony == null) {
            synchronized (this) {
                if (this.telephony == null) {
                    this.telephony = new TelephonyDispatcher();
                }
            }
        }
        return this.telephony;
    }

    @Override
    public IWifiManager getWifi() {
        if (this.wifi == null) {
            synchronized (this) {
                if (this.wifi == null) {
                    this.wifi = new WifiDispatcher();
                }
            }
        }
        return this.wifi;
    }

    @Override
    public IGnssManager getGnss() {
        if (this.gnss == null) {
            synchronized (this) {
                if (this.gnss == null) {
                    this.gnss = new GnssManagerImpl();
                }
            }
        }
        return this.gnss;
    }

    @Override
    public IPhoneStatManager getPhoneStat() {
        if (this.phoneStat == null) {
            synchronized (this) {
                if (this.phoneStat == null) {
                    this.phoneStat = new PhoneStatDispatcher();
                }
            }
        }
        return this.phoneStat;
    }

    @Override
    public ISensorManager getSensor() {
        if (this.sensor == null) {
            synchronized (this) {
                if (this.sensor == null) {
                    this.sensor = new SensorManagerDelegate();
                }
            }
        }
        return this.sensor;
    }

    @Override
    public IBluetoothManager getBluetooth() {
        if (this.bluetooth == null) {
            synchronized (this) {
                if (this.bluetooth == null) {
                    this.bluetooth = new BluetoothDispatcher();
                }
            }
        }
        return this.bluetooth;
    }

    /**
     * The looper argument is ignored; nothing here changes which thread the managers use.
     */
    @Override
    public void setWorkLooper(AmapLooper amapLooper) {
    }

    /**
     * Calls onListenChanged on every manager except the sensor one. The casts need each returned
     * object to be a Dispatcher, otherwise a ClassCastException is thrown; GNSS is called through
     * its own interface.
     */
    @Override
    public void retryStart() {
        ALLog.i("sigmgr", "retry start");
        ((Dispatcher) getWifi()).onListenChanged();
        ((Dispatcher) getTelephony()).onListenChanged();
        getGnss().onListenChanged();
        ((Dispatcher) getPhoneStat()).onListenChanged();
        ((Dispatcher) getBluetooth()).onListenChanged();
    }
}
