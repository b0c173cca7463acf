/*
 * Writes a byte array to one GATT characteristic and reports the outcome once through
 * dispatchResult. connect picks one of two paths with the flag read at construction. The
 * single-write path sends the whole array in one writeCharacteristic call. The chunked path splits
 * it into MTU-sized pieces in chunkQueue and writes the next piece after each successful
 * onCharacteristicWrite callback. onCharacteristicWrite branches on the same flag, so both halves
 * of a request follow the same path; setMtu must run before connect to change the chunk size.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * BLE write characteristic operation request.
 */
@RequiresApi(api = 18)
public class BleWriteCharacteristicRequest extends BleGattCallback<BluetoothGattCharacteristic> {
    public static final String TAG = "Bluetooth#WriteCharacteristicGattRequest";
    /**
     * Fixed at construction, so connect and onCharacteristicWrite always agree on which path a
     * request takes.
     */
    public final boolean useV2;
    /**
     * Writer captured by processV2; writeNextChunk dereferences it, so it is only set on the
     * chunked path.
     */
    public BleGattWriter callback2;
    /**
     * The default of 23 gives 20-byte chunks; it is read only when processV2 splits the data.
     */
    public int mtu = 23;
    /**
     * Pending chunks in send order; each successful write callback polls the next one until the
     * queue is empty.
     */
    public Queue<byte[]> chunkQueue;
    public WriteParams params;

    public BleWriteCharacteristicRequest(WriteParams params) {
        this.params = params;
        this.useV2 = BluetoothBondHelper.useWriteV2();
    }

    @Override
    public String getTag() {
        return "writeCharacteristic";
    }

    @Override
    public void connect(Context context, BleGattWriter bleGattWriter) {
        if (useV2) {
            processV2(context, bleGattWriter);
            return;
        }
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("data", BluetoothUtils3.bytesToHex(params.data));
        paramMap.put("characteristicUUID", params.characteristicUuid.toString());
        paramMap.put("serviceUUID", params.serviceUuid.toString());
        DtLogger.trace2(TAG, new String[] { "onProcess param=" + paramMap });

        // On the single-write path a refused write fails the request at once, while success waits
        // for onCharacteristicWrite.
        boolean result = bleGattWriter.writeCharacteristic(
                params.writeType,
                params.serviceUuid,
                params.characteristicUuid,
                params.data
        );
        if (!result) {
            dispatchResult(new SystemException("writeCharacteristic failed"));
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if(useV2) {
            onWriteChunkResult(gatt, characteristic, status);
            return;
        }
        // Only callbacks whose service and characteristic UUIDs both match settle this request;
        // writes to other characteristics on the same connection are just logged.
        if (params.serviceUuid.equals(characteristic.getService().getUuid()) &&
                params.characteristicUuid.equals(characteristic.getUuid())) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                dispatchResult(characteristic);
            } else {
                dispatchResult(new SystemException(MessageFormat2.format("writeCharacteristic failed#status=", status)));
            }
        } else {
            DtLogger.trace2(TAG, "onCharacteristicWrite unknown serviceUUID:" + characteristic.getService().getUuid() +",characteristicUUID:"+ characteristic.getUuid());
        }
    }
    
    public void processV2(Context context, BleGattWriter bleGattWriter) {
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("data", BluetoothUtils3.bytesToHex(params.data));
        paramMap.put("characteristicUUID", params.characteristicUuid.toString());
        paramMap.put("serviceUUID", params.serviceUuid.toString());
        DtLogger.trace2(TAG, new String[] { "onProcessV2 param=" + paramMap });
        this.callback2 = bleGattWriter;
        // each chunk leaves 3 bytes of the MTU for the ATT header
        chunkQueue = splitBytes(params.data, mtu - 3);
        // Empty data yields no chunks (0 % 20 == 0 gives packetCount 0), so the empty array itself
        // is queued to still make one write and receive one callback.
        if (chunkQueue.isEmpty()) {
            chunkQueue.offer(params.data);
        }
        // Sends only the first chunk; the rest follow from onWriteChunkResult.
        writeNextChunk();
    }

    public void onWriteChunkResult(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (params.serviceUuid.equals(characteristic.getService().getUuid()) &&
            params.characteristicUuid.equals(characteristic.getUuid())) {
            if(status == BluetoothGatt.GATT_SUCCESS) {
                DtLogger.trace2(TAG, "writeChunk success, queue size:" + chunkQueue.size());
                // If chunks remain, the next one is scheduled through the MainThread handler
                // instead of being written from inside this callback; once the queue is empty
                // every chunk was acknowledged and the request succeeds with this characteristic.
                if (chunkQueue.peek() != null) {
                    MainThread.getHandler().post(() -> this.writeNextChunk());
                } else {
                    dispatchResult(characteristic);
                }
            } else {
                // Any failed chunk ends the request, and chunks still queued are not sent.
                DtLogger.trace2(TAG, "writeChunk fail");
                dispatchResult(new SystemException(MessageFormat2.format("writeCharacteristic failed#status=", status)));
            }
        } else {
            DtLogger.trace2(TAG, "onCharacteristicWrite unknown serviceUUID:" + characteristic.getService().getUuid() + 
            ",characteristicUUID:"+ characteristic.getUuid());
        }
    }
    
    /**
     * Cuts input into consecutive pieces of chunkSize bytes, the last holding the remainder.
     * Example: 45 bytes with chunkSize 20 gives packetCount 3 and chunks of 20, 20 and 5 bytes.
     * chunkSize must be above zero, or the modulo throws ArithmeticException.
     */
    public static Queue<byte[]> splitBytes(byte[] input, int chunkSize) {
        DtLogger.trace2(TAG, "splitByte length:" + input.length + ", count:" + chunkSize);
        Queue<byte[]> queue = new LinkedList<>();
        
        int packetCount;
        // Ceiling division: one extra packet when a remainder is left.
        if (input.length % chunkSize == 0) {
            packetCount = input.length / chunkSize;
        } else {
            packetCount = input.length / chunkSize + 1;
        }
        DtLogger.trace2(TAG, MessageFormat2.format("splitByte packetCount:", packetCount));
        
        for (int index = 0; index < packetCount; ++ index) {
            byte[] data;
            // The last packet may be short; when the length divides evenly it is a full chunkSize.
            if(packetCount == 1 || index == packetCount -1) {
                int length;
                if (input.length % chunkSize == 0) {
                    length = chunkSize;
                } else {
                    length = input.length % chunkSize;
                }
                data = new byte[length];
                System.arraycopy(input, index * chunkSize, data, 0, length);
            } else {
                 data = new byte[chunkSize];
                 System.arraycopy(input, index * chunkSize, data, 0, chunkSize);
            }
            queue.offer(data);
        }
        DtLogger.trace2(TAG, "splitByte result size:" + queue.size());
        
        return queue;
    }
    
    /**
     * Affects only requests whose processV2 has not yet run, since the queue is built there.
     */
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    /**
     * Sends one chunk; the next is triggered by its write callback, so chunks go out one write at
     * a time.
     */
    public final void writeNextChunk() {
        if (chunkQueue.peek() == null) {
            DtLogger.trace2(TAG, "writeChunk peek result null");
            return;
        }
        
        try {
            DtLogger.trace2(TAG, "writeChunk start, queue size:" + chunkQueue.size());
            byte[] chunk = chunkQueue.poll();
            if(chunk == null) {
                DtLogger.trace2(TAG, "writeChunk poll result null");
                return;
            }
            boolean written = callback2.writeCharacteristic(params.writeType, params.serviceUuid, params.characteristicUuid, chunk);
            // A refused write fails the whole request; the polled chunk is already gone from the
            // queue.
            if (!written) {
                DtLogger.trace2(TAG, "writeChunk refused");
                dispatchResult(new SystemException("writeCharacteristic failed"));
                return;
            }
            DtLogger.trace2(TAG, "writeChunk end, queue size:" + chunkQueue.size());
        } catch (Exception e) {
            // Any exception from the write is reported as the same failure instead of propagating.
            DtLogger.trace2(TAG, "writeChunk exception: %s" + CommonUtils.getStackMsg(e));
            dispatchResult(new SystemException("writeCharacteristic failed"));
        }
    }

    /**
     * Builder-style holder of the write target and payload; setters return this so calls chain
     * into build().
     */
    public static class WriteParams {
        public UUID serviceUuid;
        public UUID characteristicUuid;
        public byte[] data;
        public int writeType;

        public WriteParams() {
        }

        /**
         * get an instance
         */
        public static WriteParams create() {
            // The marker constructor sets nothing, so fields start null and writeType at 0; UUIDs
            // and data must be set before connect, which dereferences them.
            return new WriteParams(0);
        }

        public static UUID getServiceUuid(WriteParams params) {
            return params.serviceUuid;
        }

        public static UUID getCharacteristicUuid(WriteParams params) {
            return params.characteristicUuid;
        }

        public static byte[] getData(WriteParams params) {
            return params.data;
        }

        public static int getWriteType(WriteParams params) {
            return params.writeType;
        }

        public WriteParams setServiceUuid(UUID serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public WriteParams setCharacteristicUuid(UUID characteristicUuid) {
            this.characteristicUuid = characteristicUuid;
            return this;
        }

        public WriteParams setWriteType(int writeType) {
            this.writeType = writeType;
            return this;
        }

        public WriteParams setData(final byte[] data) {
            this.data = data;
            return this;
        }

        public BleWriteCharacteristicRequest build() {
            return new BleWriteCharacteristicRequest(this);
        }

        public WriteParams(int marker) {
        }
    }
}
