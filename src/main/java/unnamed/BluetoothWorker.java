/*
 * A shared background thread for Bluetooth work. Building an instance starts a new HandlerThread
 * and binds a Handler to its looper, so every task posted to that handler runs in order on that
 * one thread. The holder class creates the single shared instance the first time getInstance is
 * called. The constructor is public, so any other construction starts a separate thread. Service
 * lookups pass straight through to BluetoothServiceRegistry.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

// 提供蓝牙相关操作共用的工作线程
public class BluetoothWorker {
    /**
     * Runs posted tasks on the worker thread, never on the caller's thread; the thread is started
     * before this is set.
     */
    public Handler handler;
    /**
     * Plain field with no synchronization, read and written from any thread that calls the
     * accessors.
     */
    public String deviceAddress;

    public BluetoothWorker() {
        HandlerThread handlerThread = new HandlerThread("bluetooth-worker-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static BluetoothWorker getInstance() {
        return SingletonHolder.getInstance();
    }

    public Handler getHandler() {
        return handler;
    }

    public void setDeviceAddress(String address) {
        deviceAddress = address;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first touched, which the JVM does at most once, so
         * concurrent first calls still share one instance.
         */
        public static final BluetoothWorker INSTANCE = new BluetoothWorker();

        public static BluetoothWorker getInstance() {
            return INSTANCE;
        }
    }

    public <T> void registerService(Class<? super T> serviceType, T service) {
        BluetoothServiceRegistry.register(serviceType, service);
    }

    public <T> T getService(Class<? super T> serviceType) {
        return BluetoothServiceRegistry.get(serviceType);
    }

}
