/*
 * Keeps one classic Bluetooth socket to the device whose address is the task key, and submits
 * connect, read and write work through `execute`. `connect()` builds the socket on first use
 * through `prepareSocket()`, which validates the key, looks up the device and builds the socket
 * from `getData()`. After a successful connect it queues `startReceiving()`, whose loop hands each
 * chunk to the listener. `send()` writes bytes and reports through a callback, and `performTask()`
 * closes the streams and the socket. The `device` and `socket` fields are shared by all of these,
 * and `socket` is set back to null after a connect or read failure so the next `connect()` builds
 * a fresh one.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult;

import java.io.IOException;
import java.io.OutputStream;
import androidx.annotation.Nullable;

public class BluetoothTask2 extends BluetoothTask {
    /**
     * Set by `prepareSocket()` from the key before any check runs, so a device rejected for its
     * type still stays in this field.
     */
    public BluetoothDevice device;
    /**
     * Null until `prepareSocket()` succeeds, and reset to null after a failed connect or an
     * unexpected read error.
     */
    public BluetoothSocket socket;

      public BluetoothTask2(String key) {
          super(key);
      }

      /**
       * Null is ignored and `IOException` is swallowed, so callers can go on with their own
       * cleanup after this call.
       */
      public final void closeSocket(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
                DtLogger.trace2("Bluetooth#Task", "socket close");
            } catch (IOException ignored) {}
        }
    }

    public void connect() {
          execute(new Runnable() {
              @Override
              public void run() {
                  // The socket is built lazily. `prepareSocket()` has already sent its own error
                  // event to the listener, so this branch only logs.
                  if (socket == null) {
                      if (! prepareSocket()) {
                          DtLogger.trace2("Bluetooth#Task", "BluetoothSocket is null");
                          return;
                      }
                  }
                  // `prepareSocket()` only returns true with a non-null device, so this is reached
                  // only when `socket` was assigned without it.
                  if (device == null) {
                      getListener().onBluetoothEvent(getName(), BluetoothResult.DEVICE_NOT_FOUND);
                      return;
                  }
                  // A device that is not bonded only triggers the helper; the connection attempt
                  // still goes ahead.
                  if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                      BluetoothBondHelper.onDeviceNotBonded();
                  }
                  // An already connected socket skips both the connect and the start of a second
                  // receive loop.
                  if (!socket.isConnected()) {
                      try {
                          socket.connect();
                          // Reports whether the socket says it is connected once `connect()` has
                          // returned without an exception.
                          getListener().onPairingResult(getName(), socket.isConnected(), BluetoothResult.SOCKET_READ_FAILED);
                      } catch (IOException e) {
                          // The failed socket is closed and dropped, so the next `connect()` goes
                          // through `prepareSocket()` again.
                          closeSocket(socket);
                          socket = null;
                          DtLogger.trace2("Bluetooth#Task", "connect:", Log.getStackTraceString(e));
                          getListener().onBluetoothEvent(getName(), BluetoothResult.SOCKET_READ_FAILED);
                          return;
                      }
                      // The read loop is queued as a separate job, and only after a successful
                      // connect.
                      startReceiving();
                  }
              }
          });
    }

    /**
     * These static helpers expose the fields and the listener. Every `presenterFor*` variant
     * returns the same `getListener()`.
     */
    public static BluetoothSocket socketOf(BluetoothTask2 mozitask) {
        return mozitask.socket;
    }

    public static BluetoothDevice deviceOf(BluetoothTask2 mozitask) {
        return mozitask.device;
    }

    public static BluetoothEventAdapter presenterForConnect(BluetoothTask2 mozitask) {
          return mozitask.getListener();
    }
    public static boolean isActiveOf(BluetoothTask2 mozitask) {
        return mozitask.isActive();
    }
    public static BluetoothEventAdapter presenterForError(BluetoothTask2 mozitask) {
        return mozitask.getListener();
    }
    public static BluetoothEventAdapter presenterForSend(BluetoothTask2 mozitask) {
        return mozitask.getListener();
    }
    public static BluetoothEventAdapter presenterForRead(BluetoothTask2 mozitask) {
        return mozitask.getListener();
    }
    public static BluetoothEventAdapter presenterForStop(BluetoothTask2 task) {
        return task.getListener();
    }
    public static BluetoothEventAdapter presenterForCheck(BluetoothTask2 mozitask) {
        return mozitask.getListener();
    }
    public static BluetoothEventAdapter presenterForSocket(BluetoothTask2 mozitask) {
        return mozitask.getListener();
    }

    public static void closeSocketOf(BluetoothTask2 work, BluetoothSocket socket) {
          work.closeSocket(socket);
    }

    public static BluetoothEventAdapter presenterForStart(BluetoothTask2 task) {
        return task.getListener();
    }

    public static void startReceivingOf(BluetoothTask2 task) {
          task.startReceiving();
    }

    public static BluetoothEventAdapter presenterForClose(BluetoothTask2 task) {
        return task.getListener();
    }

    public static BluetoothEventAdapter presenterForReset(BluetoothTask2 task) {
        return task.getListener();
    }

    @Nullable
    public BluetoothSocket getSocket() {
        return this.socket;
    }

    /**
     * False before the socket exists and after a failure has cleared it.
     */
    public boolean isConnected() {
        return this.socket != null && this.socket.isConnected();
    }

    /**
     * Returns true only when a non-null socket was stored, and each false path sends one event to
     * the listener. The key must match Android's address format; for example, "00:11:22:AA:BB:CC"
     * passes, while lowercase hex or a missing colon fails.
     */
    public boolean prepareSocket() {
        if (!BluetoothAdapter.checkBluetoothAddress(getKey())) {
            getListener().onBluetoothEvent(getName(), BluetoothResult.ILLEGAL_DEVICE_ADDRESS);
            return false;
        }

        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothDevice device = mBtAdapter.getRemoteDevice(getKey());
        this.device = device;
        if (device == null) {
            getListener().onBluetoothEvent(getName(), BluetoothResult.DEVICE_NOT_FOUND);
            return false;
        } else if (device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC && device.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) {
            getListener().onBluetoothEvent(getName(), BluetoothResult.DEVICE_NOT_CLASSIC);
            return false;
        } else {
            if (this.getData() == null) {
                getListener().onBluetoothEvent(getName(), BluetoothResult.UNKNOWN_SOCKET_PARAM);
                return false;
            }

            try {
                // Any exception from the factory, not only `IOException`, is reported as
                // `UNKNOWN_SOCKET_PARAM`.
                this.socket = BluetoothSocketFactory.createSocket(this.device, this.getData());
                if (this.socket == null) {
                    getListener().onBluetoothEvent(getName(), BluetoothResult.UNKNOWN_SOCKET_PARAM);
                    return false;
                }
                return true;
            } catch (Exception e) {
                DtLogger.trace2("Bluetooth#Task", "createBluetoothSocket", Log.getStackTraceString(e));
                getListener().onBluetoothEvent(getName(), BluetoothResult.UNKNOWN_SOCKET_PARAM);
                return false;
            }
        }
    }

    public final void startReceiving() {
        execute(new Runnable() {
            @Override
            public void run() {
                if (socket == null || !socket.isConnected()) {
                    getListener().onBluetoothEvent(getName(), BluetoothResult.SOCKET_NOT_CONNECTED);
                    return;
                }
                // The buffer is at least 1024 bytes. A max packet size of 990 gives 1024, and 4096
                // gives 4096.
                int size = Math.max(1024, socket.getMaxReceivePacketSize());
                byte[] buffer = new byte[size];
                try {
                    getListener().onListening(getName());
                    // Each read blocks. The loop ends only at end of stream or on an exception.
                    while (true) {
                        int len = socket.getInputStream().read(buffer);
                        // End of stream ends the loop quietly; it sends no event and does not
                        // clear the socket.
                        if (len == -1) {
                            return;
                        }
                        DtLogger.trace2("Bluetooth#Task", "receive#len" + len + "; size:" + size);
                        // Copying exactly `len` bytes gives the listener its own array, which the
                        // next read cannot overwrite. For example, a 20-byte read into a 1024-byte
                        // buffer yields a 20-byte array.
                        byte[] data = new byte[len];
                        System.arraycopy(buffer, 0, data, 0, len);
                        getListener().onDataReceived(getName(), data);
                    }
                } catch (IOException e) {
                    // When the task is no longer active, the exception is taken as the result of a
                    // deliberate close, and no event is sent.
                    if (!isActive()) {
                        DtLogger.trace2("Bluetooth#Task", "socket has closed");
                        return;
                    }
                    // Otherwise the socket is closed and cleared, and the listener is told the
                    // link was interrupted.
                    closeSocket(socket);
                    socket = null;
                    getListener().onBluetoothEvent(getName(), BluetoothResult.SERVER_SOCKET_INTERRUPTED);
                    DtLogger.trace2("Bluetooth#Task", "server socket has intercepted");
                }
            }
        });
    }

    public void send(final byte[] data, final SendCallback callback) {
        this.execute(new Runnable() {
            @Override
            public void run() {
                OutputStream output = null;
                // When not connected, only the listener hears about it; `callback` is not called.
                if (socket == null || !socket.isConnected()) {
                    getListener().onBluetoothEvent(getName(), BluetoothResult.SOCKET_NOT_CONNECTED);
                    return;
                }
                try {
                    output = socket.getOutputStream();
                    output.write(data);
                    output.flush();
                    // Success is reported only after both `write` and `flush` have returned.
                    callback.onSendResult(getName(), true, BluetoothResult.success());
                } catch (IOException e) {
                    // A write failure goes both to the listener and to the caller's callback.
                    getListener().onBluetoothEvent(getName(), BluetoothResult.WRITE_FAILED);
                    callback.onSendResult(getName(), false, BluetoothResult.failWith(BluetoothResult.WRITE_FAILED));
                }
            }
        });
    }

    @Override
    public void performTask() {
        // Closes the input stream, then the output stream, then the socket. The `socket` field
        // itself is left as it is.
        if (socket == null) {
            return;
        }
        try {
            socket.getInputStream().close();
            socket.getOutputStream().close();
            socket.close();
        } catch (IOException e) {
            DtLogger.trace2("Bluetooth#Task", "onDestroy", Log.getStackTraceString(e));
        }
    }
}
