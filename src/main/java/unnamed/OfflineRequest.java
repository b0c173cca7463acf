/*
 * Mutable holder for one offline request: a type byte, Wi-Fi and cell lists, a retry counter,
 * headers and a body.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OfflineRequest {

    public OfflineRequest ( byte type, List<Long> wifiList, List<String> cellList ) {
        mType = type;
        mWifiList = wifiList;
        mCellList = cellList;
    }

    public byte mType;

    public List<Long> mWifiList;

    public List<String> mCellList;

    public int retryCount;

    public HashMap<String, String> mHeaders;

    public byte[] mBody;

    @Override
    public String toString () {
        // Type is printed as an int and the body through Arrays.toString, so the bytes show as a
        // signed decimal list.
        return "OfflineRequest{" +
                "mType=" + (int)mType +
                ", mWifiList=" + mWifiList +
                ", mCellList=" + mCellList +
                ", mHeaders=" + mHeaders +
                ", mBody=" + Arrays.toString ( mBody ) +
                '}';
    }
}
