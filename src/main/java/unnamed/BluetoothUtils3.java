/*
 * Bluetooth helpers that turn a GATT characteristic into a JSON object of its id and property
 * names and parse UUID text leniently, returning null instead of throwing. Others read private
 * fields reflectively, convert between hex text and bytes in either byte order, and expand 2-, 4-
 * or 16-byte UUIDs into full ParcelUuids. The hex and reversal helpers pair up, so hex text can
 * become reversed bytes and back again.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.ParcelUuid;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothUtils3 {
    public static final String TAG = "BluetoothUtils";

    /**
     * Same bit values as the platform's BluetoothGattCharacteristic property flags, used as masks
     * in characteristicToMap.
     */
    public static final int PROPERTY_READ = 0x02;

    public static final int PROPERTY_WRITE_NO_RESPONSE = 0x04;

    public static final int PROPERTY_NOTIFY = 0x10;

    /**
     * Bluetooth base UUID; 16- and 32-bit short UUIDs are added into its upper 64 bits.
     */
    public static final ParcelUuid BASE_UUID =
            ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Returns null unless the characteristic, its service, the service UUID and its own UUID are
     * all present. Each set property bit adds one name, so properties 0x12 give read and notify.
     */
    public static JSONObject characteristicToMap(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null || characteristic.getService() == null || characteristic.getService().getUuid() == null || characteristic.getUuid() == null) {
            return null;
        }
        JSONObject ret = new JSONObject();
        ret.put("id", characteristic.getUuid().toString());
        JSONArray map = new JSONArray();
        if ((characteristic.getProperties() & PROPERTY_READ) != 0) {
            map.add("read");
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
            map.add("write");
        }
        if ((characteristic.getProperties() & PROPERTY_WRITE_NO_RESPONSE) != 0) {
            map.add("writeNoResp");
        }
        if ((characteristic.getProperties() & PROPERTY_NOTIFY) != 0) {
            map.add("notify");
        }
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            map.add("indicate");
        }
        ret.put("properties", map);
        return ret;
    }

    /**
     * Returns null instead of throwing when the text is not a valid UUID; the logging call is
     * itself guarded so it cannot raise an exception instead.
     */
    public static UUID parseUuid(String uuio) {
        try {
            return UUID.fromString(uuio);
        } catch (Exception e) {
            try {
                DtLogger.trace2("BluetoothUtils", "origin: " + uuio + ", final: "
                );
            } catch (Exception e2) {
            }
            return null;
        }

    }

    public static ParcelUuid parseParcelUuid(String uuio) {
        try {
            return ParcelUuid.fromString(uuio);
        } catch (Exception e) {
            try {
                DtLogger.trace2("BluetoothUtils", "origin: " + uuio + ", final: "
                );
            } catch (Exception e2) {
            }

            return null;
        }
    }

    /**
     * getDeclaredField sees only fields declared on the runtime class itself, not inherited ones;
     * any failure returns null, as does a field that holds null.
     */
    public static Object getPrivateField(Object target, String field) {
        try {
            Field settings = target.getClass().getDeclaredField(field);
            settings.setAccessible(true);
            return settings.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    public static String bytesToHexReversed(byte[] bytes) {
        return bytesToHex(reverseBytes(bytes));
    }

    /**
     * Each byte becomes two uppercase digits with zero padding, so {0x0A, 0xFF} gives 0AFF; null
     * or empty input gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; ++i) {
                String h = Integer.toHexString(bytes[i] & 0xFF);

                if (h.length() < 2) {
                    ret.append(0);
                }

                ret.append(h.toUpperCase());
            }

            return ret.toString();
        } else {
            return "";
        }
    }

    public static byte[] hexStringToReversedBytes(String source) {
        byte[] bytes = hexStringToBytes(source);
        return bytes == null ? null : reverseBytes(bytes);

    }

    /**
     * Upper-casing comes first because hexDigitValue only knows uppercase digits. Each pair of
     * characters makes one byte, so a trailing odd character is ignored: ABC gives {0xAB}. Null or
     * empty input gives null.
     */
    public static byte[] hexStringToBytes(String source) {
        if (source != null && !source.equals("")) {
            source = source.toUpperCase();

            if (source.startsWith("0X") || source.startsWith("0x")) {
                source = source.substring(2);
            }

            int arrayLength = source.length() / 2;
            byte[] arrayOfByte = new byte[arrayLength];
            char[] arrayOfChar = source.toCharArray();

            for (int i = 0; i < arrayLength; ++i) {
                int j = i * 2;
                arrayOfByte[i] = (byte)((hexDigitValue(arrayOfChar[j]) << 4)
                        | hexDigitValue(arrayOfChar[j + 1]));
            }

            return arrayOfByte;
        } else {
            return null;
        }
    }

    /**
     * Returns a new array in reverse order, so {1, 2, 3} gives {3, 2, 1}; the input is left
     * untouched, and null input throws.
     */
    public static byte[] reverseBytes(byte[] uuidBytes) {
        byte value;
        int maxIndex;
        byte[] arrayOfByte = new byte[uuidBytes.length];

        for (int i = maxIndex = uuidBytes.length - 1; i >= 0; --i) {
            value = uuidBytes[maxIndex - i];
            arrayOfByte[i] = value;
        }
        return arrayOfByte;
    }

    public static byte hexDigitValue(char c) {
        // Yields -1 for any character outside 0-9 and A-F, including lowercase letters.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Only lengths 2, 4 and 16 are accepted, and the bytes are read little-endian in every case.
     */
    public static ParcelUuid uuidFromBytes(byte[] uuidBytes) {
        if (uuidBytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }
        int length = uuidBytes.length;
        if (length != 2 && length != 4 && length != 16) {
            throw new IllegalArgumentException(StringConcat.concat("uuidBytes length invalid - ", length));
        }

        // Construct a 128 bit UUID.
        if (length == 16) {
            // The 16 bytes hold the UUID in little-endian order: bytes 8 to 15 form the high half
            // and bytes 0 to 7 the low half.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long msb = buf.getLong(8);
            long lsb = buf.getLong(0);
            return new ParcelUuid(new UUID(msb, lsb));
        }

        // Construct a 16 or 32 bit UUID.
        long shortUuid;
        if (length == 2) {
            // For example, bytes {0x0D, 0x18} give 0x180D, which is shifted into bits 32 to 63 and
            // added to the base, producing 0000180D-0000-1000-8000-00805F9B34FB.
            shortUuid = uuidBytes[0] & 0xFF;
            shortUuid += (uuidBytes[1] & 0xFF) << 8;
        } else {
            shortUuid = uuidBytes[0] & 0xFF ;
            shortUuid += (uuidBytes[1] & 0xFF) << 8;
            shortUuid += (uuidBytes[2] & 0xFF) << 16;
            shortUuid += (uuidBytes[3] & 0xFF) << 24;
        }
        long msb = BASE_UUID.getUuid().getMostSignificantBits() + (shortUuid << 32);
        long lsb = BASE_UUID.getUuid().getLeastSignificantBits();
        return new ParcelUuid(new UUID(msb, lsb));
    }
}
