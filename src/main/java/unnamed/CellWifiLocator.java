/*
 * Estimates a network location offline from cell and Wi-Fi scans by looking them up in the
 * OfflineStore singleton, and feeds accurate results back into that store. locateFromCache keys
 * the fresh cells, weights them by signal and collects the strongest Wi-Fi keys. It queries by
 * main cells first and, when the accuracy asked for is coarse, by neighbor cells. buildLocation
 * turns the matching records into a weighted average position. saveToCache writes one record per
 * fresh cell and trims the store periodically, using the saveCount field that persists across
 * calls.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 离线定位缓存处理类
 */
public class CellWifiLocator {

    /**
     * Counts saves since the last trim; only saveToCache reads or changes it.
     */
    public int saveCount;

    /**
     * Scale between degrees and the integers kept in records: 31.2304 degrees is stored as
     * 31230400 and divided by this factor again when read.
     */
    public double levelFromSignal = 1000000.0d;

    /**
     * 构造方法
     */
    public CellWifiLocator() {
        // The store is loaded and then trimmed once per instance, before any lookup or save.
        OfflineStore.getInstance().load();
        OfflineStore.getInstance().trim();
    }

    /**
     * 通过信号强度转换权重
     *
     * @param signal 信号强度
     * @return 权重
     */
    public final int signalToLevel(int signal) {
        // Maps a signal reading to a weight from 1 to 100: 99 gives 1, -130 gives 10, -20 gives
        // 100, and -85 in the open range gives -85 + 130 = 45.
        if (signal == 99) {
            return 1;
        } else if (signal <= -120) {
            return 10;
        } else if (signal >= -30) {
            return 100;
        } else {
            return signal + 130;
        }

    }

    public WifiRssiComparator wifiComparator = new WifiRssiComparator();

    public int updateCount = 0;

    /**
     * 通过缓存获取定位结果
     *
     * @param scanFps    wifi和基站的扫描数据
     * @param accuracy   精度
     * @return 定位结果，或null
     */
    public AmapLocationNetwork locateFromCache(AmapFps scanFps, int accuracy) {
        // Without at least one cell no lookup is tried, even when Wi-Fi scans exist.
        if (scanFps == null || scanFps.cells == null || scanFps.cells.size() <= 0) {
            return null;
        }

        try {
            AmapLocationNetwork amapLocationNetwork = null;

            AmapContext.getPlatformStatus().getElapsedRealtime();

            // 权重
            HashMap<Long, Integer> cellWeights = new HashMap<>();

            // 主基站列表
            String mainCells = "";
            // 临近基站列表
            String neighCells = "";

            // WIFI列表
            List<Long> wifis;

            for (AmapCell amapCell : scanFps.cells) {
                // Only valid cells seen within LocatorConfig.cellMaxAge take part; each gets an
                // encoded numeric key, and the keys are joined into one comma list per role, such
                // as 11,22 for two main cells.
                if (amapCell != null && amapCell.valid() && AmapContext.getPlatformStatus().getCurrentTimeMillis() - amapCell.lastUpdateUtcMills <= LocatorConfig.cellMaxAge) {
                    long cellKey = CellKeyHasher.encodeMac(amapCell.getKey());
                    String cellKeyStr = String.valueOf(cellKey);
                    if (amapCell.main) {
                        mainCells += (TextUtils.isEmpty(mainCells) ? cellKeyStr : "," + cellKeyStr);
                    } else {
                        neighCells += (TextUtils.isEmpty(neighCells) ? cellKeyStr : "," + cellKeyStr);
                    }
                    // 保存权重，后续再取
                    cellWeights.put(cellKey, signalToLevel(amapCell.signalStrength));
                }
            }
            // 获取wifis
            wifis = collectWifiKeys(scanFps);

            List<CachedCell> allDatas = null;
            // 先根据主基站来
            if (!TextUtils.isEmpty(mainCells)) {
                allDatas = OfflineStore.getInstance().query(mainCells, wifis, 100);

                if (allDatas.size() > 0) {
                    amapLocationNetwork = buildLocation(cellWeights, allDatas, accuracy);
                }
            }

            // 取到结果
            if (amapLocationNetwork != null) {
                UpTunnel.addCount(100807);
            }

            // 没取到结果，而且如果精度大于1000，则尝试去邻近基站里面取下
            if (amapLocationNetwork == null && accuracy > 1000 && !TextUtils.isEmpty(neighCells)) {
                // The neighbor fallback runs only when main cells gave nothing, the caller allows
                // accuracy above 1000 and neighbor cells exist. The tier follows accuracy: 1200
                // uses nearbyTier1, 1800 uses nearbyTier2 and 2500 uses nearbyTier3, while above
                // 3000 nearby stays 0.
                int nearby = 0;
                int targetPoint;
                if (accuracy <= 1500) {
                    nearby = LocatorConfig.nearbyTier1;
                    UpTunnel.addCount(100812);
                } else if (accuracy <= 2000) {
                    nearby = LocatorConfig.nearbyTier2;
                    UpTunnel.addCount(100813);
                } else if (accuracy <= 3000) {
                    nearby = LocatorConfig.nearbyTier3;
                    UpTunnel.addCount(100814);
                } else {
                    UpTunnel.addCount(100815);
                }
                allDatas = OfflineStore.getInstance().query(neighCells, wifis, nearby);
                if (allDatas.size() > 0) {
                    amapLocationNetwork = buildLocation(cellWeights, allDatas, accuracy);
                }

                // The hit counter is chosen by which tier value nearby equals, falling back to the
                // last counter when none matches.
                if (amapLocationNetwork != null) {
                    if (nearby == LocatorConfig.nearbyTier1) {
                        targetPoint = 100808;
                    } else if (nearby == LocatorConfig.nearbyTier2) {
                        targetPoint = 100809;
                    } else if (nearby == LocatorConfig.nearbyTier3) {
                        targetPoint = 100810;
                    } else {
                        targetPoint = 100811;
                    }
                    UpTunnel.addCount(targetPoint);
                }
            }

            return amapLocationNetwork;
        } catch (Throwable e) {
            // Any Throwable during lookup is logged and turns into a null result, so callers
            // handle failure and a cache miss the same way.
            ALLog.e("MiniOfflineCore", e);
        }

        return null;
    }

    /**
     * 构造定位结果
     *
     * @param cellWeights cell权重
     * @param allDatas    结果列表
     * @param accuracy    精度
     * @return 定位结果，或null
     */
    public final com.amap.location.support.bean.location.AmapLocationNetwork buildLocation(HashMap<Long, Integer> cellWeights, List<CachedCell> allDatas,
                                                                                      int accuracy) {
        if (allDatas == null || allDatas.size() < 0) {
            return null;
        }

        int all_weight = 0;
        double all_lon = 0;
        double all_lat = 0;
        for (CachedCell data : allDatas) {
            // Each record's weight is its stored level plus the current signal level of its cell.
            // Example: weights 60 and 40 at scaled longitudes 120000000 and 121000000 give (60*120
            // + 40*121) / 100 = 120.4 degrees.
            int weight = data.level + cellWeights.get(data.cellKey);
            all_weight += weight;
            all_lon += (weight * (data.longitude / levelFromSignal));
            all_lat += (weight * (data.latitude / levelFromSignal));
        }
        // A total weight of zero, as with an empty list, returns null instead of dividing by zero.
        if (all_weight == 0) {
            return null;
        }

        AmapLocationNetwork amapLocationNetwork = new AmapLocationNetwork();
        amapLocationNetwork.setLocationUtcTime(AmapContext.getPlatformStatus().getCurrentTimeMillis());
        // The result is marked with coordinate type 0 and cache type mini, and reports the
        // requested accuracy rather than one computed from the records.
        amapLocationNetwork.setCoord("" + 0);
        amapLocationNetwork.setCacheType("mini");
        amapLocationNetwork.setLongitude(all_lon / all_weight);
        amapLocationNetwork.setLatitude(all_lat / all_weight);
        amapLocationNetwork.setAccuracy(accuracy);
        return amapLocationNetwork;
    }

    /**
     * 收集WIFI列表
     *
     * @param amapFps 扫描数据
     * @return WIFI列表
     */
    public final List<Long> collectWifiKeys(AmapFps amapFps) {
        List<Long> res = new ArrayList<>();
        if (amapFps != null && amapFps.wifis.size() > 0) {
            ArrayList<AmapWifi> tmpWifis = new ArrayList<>();
            for (AmapWifi amapWifi : amapFps.wifis) {
                // wifi扫描数据过期
                int wifiAge = (int) (AmapContext.getPlatformStatus().getCurrentTimeMillis() - amapWifi.lastUpdateUtcMills);
                // Scans that are wifiMaxAge or older are dropped.
                if (wifiAge >= LocatorConfig.wifiMaxAge) {
                    continue;
                }
                tmpWifis.add(amapWifi);
            }
            // Sorting strongest first before the cap of 30 means the weakest access points are the
            // ones left out.
            Collections.sort(tmpWifis, wifiComparator);
            int len = Math.min(tmpWifis.size(), 30);
            for (int i = 0; i < len; i++) {
                long mac = CellKeyHasher.parseMac(tmpWifis.get(i).mac);
                // parseMac returns -1 for a MAC it cannot parse; those entries are skipped, so
                // fewer than 30 keys may result.
                if (mac != -1) {
                    res.add(mac);
                }
            }
        }

        return res;
    }

    /**
     * 按照RSSI由大到小排序WIFI
     */
    public static class WifiRssiComparator implements Comparator {
        /**
         * Compares the second item against the first to get descending order: an rssi of -40 sorts
         * ahead of -70.
         */
        public int compare(Object o1, Object o2) {
            AmapWifi w1 = (AmapWifi) o1;
            AmapWifi w2 = (AmapWifi) o2;

            // 按照RSSI由大到小
            return Integer.compare(w2.rssi, w1.rssi);
        }
    }

    /**
     * 存储到缓存里面
     *
     * @param locScanFps 扫描数据
     * @param result     定位结果
     */
    public void saveToCache(AmapFps locScanFps, com.amap.location.support.bean.location.AmapLocationNetwork result) {
        if (locScanFps == null || locScanFps.cells == null || locScanFps.cells.size() <= 0) {
            return;
        }
        try {
            // Only results with accuracy of 550 or better, a retype other than 14 or 4, and at
            // most 100 cells in the scan are stored.
            if (result == null || locScanFps.cells.size() > 100
                    || "14".equals(result.getRetype()) || "4".equals(result.getRetype())
                    || result.getAccuracy() > 550.0F) {
                return;
            }

            // 基站入库列表
            String mainKeys = "";

            // WIFI入库
            String wifis = joinWifiKeys(locScanFps);

            // Holds one record per encoded cell key; if a key appears twice in the scan, the later
            // cell's record wins.
            HashMap<Long, CachedCell> alls = new HashMap<>();
            for (AmapCell amapCell : locScanFps.cells) {
                if (amapCell != null && amapCell.valid() && AmapContext.getPlatformStatus().getCurrentTimeMillis() - amapCell.lastUpdateUtcMills <= LocatorConfig.cellMaxAge) {
                    long cellKey = CellKeyHasher.encodeMac(amapCell.getKey());
                    String cellKeyStr = String.valueOf(cellKey);
                    mainKeys += (TextUtils.isEmpty(mainKeys) ? cellKeyStr : "," + cellKeyStr);

                    // Scaled coordinates fit in an int, since 180 degrees becomes 180000000;
                    // latitude 31.2304 is stored as 31230400, with time kept in whole seconds.
                    int lat = (int) Math.round(result.getLatitude() * levelFromSignal);
                    int lon = (int) Math.round(result.getLongitude() * levelFromSignal);
                    long time = result.getLocationUtcTime() / 1000L;

                    int level = signalToLevel(amapCell.signalStrength);
                    int accuracy = (int) result.getAccuracy();

                    // Every record shares the result's position, accuracy and Wi-Fi key string;
                    // only the role, key and level differ per cell.
                    CachedCell data = new CachedCell(amapCell.main, false, cellKey, lat, lon, accuracy, level, wifis, time);

                    alls.put(cellKey, data);
                }
            }

            // merge receives the new key list and records before save writes the records.
            if (!TextUtils.isEmpty(mainKeys)) {
                OfflineStore.getInstance().merge(mainKeys, alls);
            }

            OfflineStore.getInstance().save(alls);

            // The post-increment compares the old count: calls 1 to 101 only count, and the 102nd
            // sees 101 > 100, trims and resets, so a trim happens every 102 saves.
            if (saveCount++ > 100) {
                saveCount = 0;
                OfflineStore.getInstance().trim();
            }
        } catch (Exception e) {
            ALLog.e("MiniOfflineCore", e);
        }
    }

    /**
     * 连接wifi keys
     *
     * @param locScanFps 扫描数据
     * @return 拼好的字符串
     */
    public final String joinWifiKeys(AmapFps locScanFps) {
        List<Long> wifis = collectWifiKeys(locScanFps);
        StringBuffer sb = new StringBuffer();
        // Keys are joined with commas and no trailing comma, so [11, 22, 33] becomes 11,22,33.
        for (int i = 0; i < wifis.size(); i++) {
            sb.append(wifis.get(i));
            if (i < wifis.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

}
