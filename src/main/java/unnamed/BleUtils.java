/*
 * Static helpers for Bluetooth LE work: byte/hex conversion (optionally byte-reversed), UUID
 * parsing, extracting manufacturer data from a raw advertising record, and querying or toggling
 * the default adapter, location services and permissions. The hex helpers build on one another:
 * parseUuid falls back to hexStringToReversedBytes, and parseManufacturerData uses copyOfRange and
 * bytesToHex. No state is kept; each adapter method fetches the default adapter itself and treats
 * a missing one as unsupported, off or unknown.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.UUID;
import android.content.pm.PackageManager;

public class BleUtils {
    public static byte[] reverseBytes(byte[] array) {
        // Throws NullPointerException on a null array; the result is a new array, so the input is
        // untouched, e.g. {1, 2, 3} becomes {3, 2, 1}.
        array.getClass();
        byte[] b = new byte[array.length];
        for (int i = array.length - 1; i >= 0; i--) {
            b[i] = array[(array.length - 1) - i];
        }
        return b;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder mBuilder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps the signed byte to 0..255, so -1 gives "ff" rather than
            // "ffffffff"; single digits get a leading 0, e.g. 10 becomes "0A".
            String hv = Integer.toHexString(bytes[i] & 255);
            if (hv.length() < 2) {
                mBuilder.append(0);
            }
            mBuilder.append(hv.toUpperCase());
        }
        return mBuilder.toString();
    }

    public static String bytesToReversedHex(byte[] bytes) {
        return bytesToHex(reverseBytes(bytes));
    }

    public static byte hexCharToNibble(char c) {
        // Recognises only upper-case hex digits; any other character yields -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        // Upper-casing first lets lower-case digits and either prefix spelling through, e.g.
        // "0x1a2B" becomes "1A2B" and then {0x1A, 0x2B}.
        String hex2 = hex.toUpperCase();
        if (hex2.startsWith("0X") || hex2.startsWith("0x")) {
            hex2 = hex2.substring(2);
        }
        // Integer division drops an odd trailing character, so "ABC" gives the single byte 0xAB.
        int length = hex2.length() / 2;
        char[] hexChars = hex2.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (hexCharToNibble(hexChars[pos + 1]) | (hexCharToNibble(hexChars[pos]) << 4));
        }
        return bytes;
    }

    public static byte[] hexStringToReversedBytes(String hex) {
        byte[] bytes = hexStringToBytes(hex);
        return bytes == null ? null : reverseBytes(bytes);
    }

    public static UUID parseUuid(String id) {
        try {
            // Tries the dashed textual form first; on any failure the string is read as hex,
            // reversed and passed to BluetoothUtils3.uuidFromBytes, and null is returned if that
            // also throws.
            return UUID.fromString(id);
        } catch (Exception e) {
            UUID uuid = null;
            try {
                return BluetoothUtils3.uuidFromBytes(hexStringToReversedBytes(id)).getUuid();
            } catch (Exception e2) {
                return uuid;
            }
        }
    }

    @TargetApi(21)
    public static boolean supportsAdvertising() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Advertising needs an adapter, a non-null LE advertiser and multiple-advertisement
        // support; a missing adapter counts as unsupported.
        if (adapter == null || adapter.getBluetoothLeAdvertiser() == null || !adapter.isMultipleAdvertisementSupported()) {
            return false;
        }
        return true;
    }

    public static boolean supportsBluetoothLe(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
    }

    public static boolean enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.enable();
        }
        return false;
    }

    public static boolean disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.disable();
        }
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService("location");
        if (lm == null) {
            return false;
        }
        // Location counts as on when either the network or the GPS provider is enabled.
        boolean networkEnabled = lm.isProviderEnabled("network");
        boolean gpsEnabled = lm.isProviderEnabled("gps");
        return networkEnabled || gpsEnabled;
    }

    public static boolean hasLocationPermission(Context context) {
        // Either coarse or fine location is enough.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        return !(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED);
    }

    public static ConfStatus getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return ConfStatus.UNKNOWN;
        }
        int state = adapter.getState();
        // 12 is BluetoothAdapter.STATE_ON and 11 is STATE_TURNING_ON, which maps to RESETTING;
        // every other state, including STATE_TURNING_OFF (13), maps to OFF.
        if (state == 12) {
            return ConfStatus.ON;
        }
        if (state != 13 && state == 11) {
            return ConfStatus.RESETTING;
        }
        return ConfStatus.OFF;
    }

    public static byte[] copyOfRange(byte[] array, int srcBegin, int length) {
        // The third argument is a length, not an end index; System.arraycopy throws if srcBegin +
        // length runs past the array.
        byte[] dest = new byte[length];
        System.arraycopy(array, srcBegin, dest, 0, length);
        return dest;
    }

    // Returns the hex payload of the first manufacturer-specific (type 0xFF) structure in a scan record.
    public static String parseManufacturerData(byte[] scanRecord) {
        if (scanRecord == null) {
            return "";
        }
        try {
            int i = 0;
            while (i < scanRecord.length) {
                // Each structure is a length byte followed by that many bytes, the first being the
                // type; e.g. {03, FF, 12, 34} has length 3, type 0xFF and payload {12, 34},
                // returned as "1234". A zero length stops the scan.
                int length = scanRecord[i] & 255;
                if (length != 0) {
                    int typeIndex = i + 1;
                    int type = scanRecord[typeIndex] & 255;
                    int dataStart = i + 2;
                    int structLength2 = length - 1;
                    if (type == 255) {
                        return bytesToHex(copyOfRange(scanRecord, dataStart, structLength2));
                    }
                    // Skips the length byte plus the structure's length bytes to reach the next
                    // structure.
                    i = dataStart + structLength2;
                } else {
                    break;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
