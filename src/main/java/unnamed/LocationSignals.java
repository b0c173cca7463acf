/*
 * Converts AMap cell and Wi-Fi scan beans into TimedCounter records, hands them to the SignalCache
 * singleton, and reads stored signal values back by a long key. Cells are keyed by packing an area
 * code and a cell id into one long, and Wi-Fi entries by their BSSID long. Each record exposes
 * timestamp, signal and key through the TimedCounter getters rather than getters named for them.
 * Every static method that touches the cache is synchronized on the class, so reports, lookups and
 * clears are serialized against each other.
 */
package unnamed;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

public class LocationSignals {
    /**
     * Puts lac in the upper 32 bits and cid in the lower 32; masking with 0xFFFFFFFFL stops a
     * negative int from sign-extending over the other half. Example: lac 1 and cid 2 give
     * 0x0000000100000002, which is 4294967298, while cid -1 fills only the low 32 bits with ones.
     */
    public static long packCellKey(int lac, int cid) {
        return ((lac & 0xFFFFFFFFL) << 32) | (cid & 0xFFFFFFFFL);
    }

    public static synchronized short getSignal(long key) {
        return SignalCache.getInstance().getCellSignal(key);
    }

    public static synchronized void clearCache() {
        SignalCache.getInstance().clear();
    }

    public static synchronized void reportCells(List<AmapCell> cells) {
        // Null or empty input returns early and leaves the cache as it was.
        if (cells == null || cells.isEmpty()) {
            return;
        }

        ArrayList<TimedCounter> records = new ArrayList<>(cells.size());
        for (AmapCell cell : cells) {
            CellRecord record = null;
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm gsm = (AmapCellGsm) cell;
                record = new CellRecord(gsm.lac, gsm.cid, gsm.signalStrength,
                        gsm.lastUpdateUtcMills);
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte lte = (AmapCellLte) cell;
                record = new CellRecord(lte.tac, lte.ci, lte.signalStrength,
                        lte.lastUpdateUtcMills);
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdma = (AmapCellWcdma) cell;
                record = new CellRecord(wcdma.lac, wcdma.cid, wcdma.signalStrength,
                        wcdma.lastUpdateUtcMills);
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cdma = (AmapCellCdma) cell;
                // CDMA cells put the network id and base station id in the lac and cid positions.
                record = new CellRecord(cdma.nid, cdma.bid, cdma.signalStrength,
                        cdma.lastUpdateUtcMills);
            } else if (cell instanceof AmapCellNr) {
                AmapCellNr nr = (AmapCellNr) cell;
                // The NR cell id is a long narrowed to int here, so only its low 32 bits enter the
                // key.
                record = new CellRecord(nr.tac, (int) nr.nci, nr.signalStrength,
                        nr.lastUpdateUtcMills);
            } else {
                // Cell types other than these five are skipped and never reach the cache.
                continue;
            }
            records.add(record);
        }
        SignalCache.getInstance().updateCells(records);
    }

    /**
     * Carries one cell reading through the TimedCounter getters: start millis is the update time,
     * count is the signal strength, and elapsed millis is the packed cell key.
     */
    public static class CellRecord implements TimedCounter {
        public CellRecord(int lac, int cid, int signal, long timestamp) {
            this.lac = lac;
            this.cid = cid;
            this.signal = signal;
            this.timestamp = timestamp;
        }

        @Override
        public long getStartMillis() {
            return timestamp;
        }

        @Override
        public int getCount() {
            return signal;
        }

        @Override
        public long getElapsedMillis() {
            return packCellKey(lac, cid);
        }

        public int lac;
        public int cid;
        public int signal;
        public long timestamp;
    }

    public static synchronized short getSignalByKey(long key) {
        // Reads a Wi-Fi signal; the key is the bssid value that a WifiRecord reports as its
        // elapsed millis.
        return SignalCache.getInstance().getWifiSignal(key);
    }

    public static synchronized void reportWifis(List<AmapWifi> aps) {
        if (aps == null || aps.isEmpty()) {
            return;
        }

        ArrayList<TimedCounter> records = new ArrayList<>(aps.size());
        for (AmapWifi wifi : aps) {
            WifiRecord record = new WifiRecord(wifi.mac, wifi.rssi, wifi.lastUpdateUtcMills);
            records.add(record);
        }
        SignalCache.getInstance().updateWifis(records);
    }

    /**
     * Same mapping as CellRecord, except that the key is the BSSID itself and no packing happens.
     */
    public static class WifiRecord implements TimedCounter {
        public WifiRecord(long bssid, int signal, long timestamp) {
            this.bssid = bssid;
            this.signal = signal;
            this.timestamp = timestamp;
        }

        @Override
        public long getStartMillis() {
            return timestamp;
        }

        @Override
        public int getCount() {
            return signal;
        }

        @Override
        public long getElapsedMillis() {
            return bssid;
        }

        public long bssid;
        public int signal;
        public long timestamp;
    }
}
