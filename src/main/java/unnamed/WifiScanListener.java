package unnamed;

import android.net.wifi.ScanResult;

import java.util.List;

/** Hears the access points of a WifiService scan (an empty list when reading them failed). */
public interface WifiScanListener {
    void onScanResults(List<ScanResult> results);
}
