/*
 * Compares and caches Wi-Fi and cell-tower data from AmapFps fingerprints. fillCellCache and
 * fillWifiCache copy a fingerprint's cells and MACs into bundles. isSameCells and isSameCellList
 * test cells for equality by key, while isWifiSimilar and isSimilarMacSet score MAC overlap
 * against a threshold. computeMacSimilarity and computeIntegerSimilarity turn two sets into 0/1
 * vectors over their union, and cosineSimilarity then returns the cosine, recall and shared count.
 */
package unnamed;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocationCacheUtil {

    /**
     * The comparator holds no state, so one shared instance serves every sort.
     */
    public static CellIdComparator cellIdComparator = new CellIdComparator();

    /**
     * Returns early on a null fingerprint or no cells. Errors are only logged, so records added
     * before a failure stay in the bundle.
     */
    public static void fillCellCache(AmapFps amapFps, CellInfoBundle bundle) {
        if (amapFps == null || amapFps.cells.size() <= 0) {
            return;
        }

        try {
            // Sorts the fingerprint's own list in place, ascending by cell ID. Collections.sort is
            // stable, so cells with equal IDs keep their order.
            Collections.sort(amapFps.cells, cellIdComparator);

            for(AmapCell amapCell : amapFps.cells){
                CellInfoBundle.CellRecord cellRecord = toCellRecord(amapFps.mainCell, amapCell);
                if(cellRecord != null) {
                    bundle.cells.add(cellRecord);

                    // If several records carry the main flag, the last one in ID order becomes
                    // mainCell.
                    if(cellRecord.mainFlag == 1) {
                        bundle.mainCell = cellRecord;
                    }
                }
            }

        } catch (Exception e) {
            ALLog.e("LocationCacheUtil", e);
        }
    }

    /**
     * The fingerprint must be non-null. Null entries and zero MACs are skipped, and a nonzero main
     * MAC is added after the list entries.
     */
    public static void fillWifiCache(AmapFps amapFps, WifiInfoBundle bundle) {
        if (amapFps.mainWifi != null) {
            bundle.mainMac = amapFps.mainWifi.mac;
        }

        int wifiCount = amapFps.wifis.size();
        if (wifiCount > 0) {
            for (int i = 0; i < wifiCount; i++) {
                AmapWifi wifi = amapFps.wifis.get(i);
                if (wifi != null && wifi.mac != 0) {
                    bundle.macs.add(wifi.mac);
                }
            }
        }

        if (bundle.mainMac != 0) {
            bundle.macs.add(bundle.mainMac);
        }
    }

    public static boolean isSameMac(long mac1, long mac2) {
        // A zero MAC matches nothing, not even another zero.
        return mac1 != 0 && mac1 == mac2;
    }

    /**
     * 两个Fps中的基站信息相同(只根据new api相关的字段判断)
     */
    public static boolean isSameCells(AmapFps amapFps1, AmapFps amapFps2) {
        // 内存地址相同
        if (amapFps1 == amapFps2) {
            return true;
        }

        // Main cells must match by key first. The lists are then compared position by position,
        // checking only cells flagged newApi in the first list.
        if(!isSameCell(amapFps1.mainCell, amapFps2.mainCell)){
            return false;
        }

        return isSameCellList(amapFps1.cells, amapFps2.cells, true);
    }

    /**
     * 两个指纹集中的wifi信息是否相似
     *
     * @param limit 阈值
     */
    public static boolean isWifiSimilar(AmapFps amapFps1, AmapFps amapFps2, double limit) {
        if (amapFps1 == amapFps2) {
            return true;
        }
        // A one-slot array receives each count. len1 is read before the second call overwrites the
        // slot.
        int[] size = new int[1];
        long[] macs1 = extractMacs(amapFps1, size);
        int len1 = size[0];

        long[] macs2 = extractMacs(amapFps2, size);
        int len2 = size[0];

        if (len1 == 0 && len2 == 0) {
            return true;
        }

        int totalNum = len1 + len2;
        int sameNum = 0;
        // Loops run only to len1 and len2, because arrays from extractMacs can end in unused
        // slots.
        if (macs1 != null && macs2 != null) {
            for (int i = 0; i < len1; i++) {
                long mac1 = macs1[i];
                for (int j = 0; j < len2; j++) {
                    if (mac1 == macs2[j]) {
                        sameNum++;
                        break;
                    }
                }
            }
        }

        // Each shared MAC counts for both sides. Example: 4 and 6 MACs with 3 shared and limit 0.6
        // gives 6 >= 6, so true. When exactly one side is empty, sameNum is 0, so the result is
        // true only if limit is 0 or less.
        return (sameNum * 2) >= (totalNum * limit);
    }

    /**
     * 两个基站是否相同
     *
     * @param cell1 基站1
     * @param cell2 基站2
     */
    public static boolean isSameCell(AmapCell cell1, AmapCell cell2) {
        if (cell1 == cell2) {
            return true;
        }
        if (cell1 == null || cell2 == null) {
            return false;
        }
        // A null key on the first cell never matches, even when the second key is also null.
        if (cell1.getKey() == null) {
            return false;
        }
        return cell1.getKey().equals(cell2.getKey());
    }

    /**
     * 两个Mac地址集合是否相似
     *
     * @param macSet1 Mac地址集合1
     * @param macSet2 Mac地址集合2
     */
    public static boolean isSimilarMacSet(HashSet<Long> macSet1, HashSet<Long> macSet2) {
        // Counts MACs of the second set that also appear in the first. Example: two 5-element sets
        // sharing 3 give 6 >= 6.18, so false; sharing 4 gives 8 >= 6.18, so true. One empty and
        // one non-empty set give false.
        int len1 = macSet1.size();
        int len2 = 0;
        int sameNum = 0;
        if (!macSet2.isEmpty()) {
            len2 = macSet2.size();
            for (Long mac : macSet2) {
                if (macSet1.contains(mac)) {
                    sameNum++;
                }
            }
        }

        int totalNum = len1 + len2;
        if (len1 == 0 && len2 == 0) {
            return true;
        }

        //相同数量占比达到0.618即视为相似
        return (sameNum * 2) >= (totalNum * 0.618);
    }


    /**
     * 两个基站列表是否一样
     *
     * @param cellList1 基站列表1
     * @param cellList2 基站列表2
     */
    public static boolean isSameCellList(List<AmapCell> cellList1, List<AmapCell> cellList2, boolean isNewApi) {
        if (cellList1 == cellList2) {
            return true;
        }
        if (cellList1 == null || cellList2 == null) {
            return false;
        }
        // 基站数量不相同一定是不同的
        if (cellList1.size() != cellList2.size()) {
            return false;
        }

        // 逐个比较，isNewApi为true时只比较newApi的基站
        int size = cellList1.size();
        for (int i = 0; i < size; i++) {
            // Only the first list's newApi flag decides whether a position is skipped, and order
            // matters, so the same cells in a different order compare unequal.
            if (isNewApi && !cellList1.get(i).newApi) {
                continue;
            }
            if (!isSameCell(cellList1.get(i), cellList2.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static class CellIdComparator implements Comparator<AmapCell> {
        @Override
        public int compare(AmapCell cell1, AmapCell cell2) {
            // Long.compare orders by cell ID without the overflow that subtracting two longs could
            // cause.
            return Long.compare(cell1.getCellID(), cell2.getCellID());
        }
    }

    public static CellInfoBundle.CellRecord toCellRecord(AmapCell mainAmapCell, AmapCell AmapCell) {
        // A null cell yields null, which fillCellCache skips.
        if (AmapCell == null) {
            return null;
        }

        CellInfoBundle.CellRecord cellRecord = new CellInfoBundle.CellRecord();
        cellRecord.mcc = AmapCell.getMccInt();
        cellRecord.mnc = AmapCell.getMncInt();
        cellRecord.areaId = AmapCell.getAreaID();
        cellRecord.cellId = AmapCell.getCellID();

        // For CDMA cells, the sid replaces the mnc value read above.
        if (AmapCell instanceof AmapCellCdma) {
            cellRecord.mnc = ((AmapCellCdma) AmapCell).sid;
        }

        // mainFlag is 1 when the main cell's key equals this cell's key, and 0 when there is no
        // main cell.
        cellRecord.mainFlag = ((mainAmapCell != null && mainAmapCell.getKey().equals(AmapCell.getKey())) ? 1 : 0);
        return cellRecord;
    }

    /**
     * 提取指纹集的MAC地址
     */
    public static long[] extractMacs(AmapFps amapFps, int[] count) {
        // 获取WiFi mac地址
        long mainWifiMac = amapFps.mainWifi != null ? amapFps.mainWifi.mac : 0;


        // Example: main MAC A with wifis [A, B, 0] gives an array of length 4 holding [A, B, 0, 0]
        // with count 2. The duplicate A and the zero are skipped, and the trailing slots stay
        // unused.
        int size = amapFps.wifis.size();
        if (size > 0) {

            List<AmapWifi> wifis = amapFps.wifis;
            long[] macs;
            int k = 0;
            if (mainWifiMac != 0) {
                macs = new long[wifis.size() + 1];
                macs[0] = mainWifiMac;
                k = 1;
            } else {
                macs = new long[wifis.size()];
            }

            for (AmapWifi wifi : wifis) {
                if (wifi != null && wifi.mac != 0 && wifi.mac != mainWifiMac) {
                    macs[k] = wifi.mac;
                    k++;
                }
            }

            count[0] = k;
            return macs;
        } else if (mainWifiMac != 0) {
            long[] macs = {mainWifiMac};
            count[0] = macs.length;
            return macs;
        }

        // No list entries and no main MAC give a null array and a count of 0.
        count[0] = 0;
        return null;
    }

    /**
     * 计算余弦相似度
     **/
    public static double[] cosineSimilarity(double[] vectorA, double[] vectorB) {
        //向量A长度
        double mod1 = 0;
        //向量B的长度
        double mod2 = 0;
        //相同维度值相乘并累加
        double dotProduct = 0;
        double[] results = new double[] {0, 0, 0};

        int num = 0;
        int same = 0;
        // vectorB must be at least as long as vectorA. num counts positions where B is 1, and same
        // counts those where A is also 1.
        for (int i = 0; i < vectorA.length; i++) {
            mod1 += Math.pow(vectorA[i], 2);
            mod2 += Math.pow(vectorB[i], 2);
            dotProduct += vectorA[i] * vectorB[i];
            if (vectorB[i] == 1) {
                num++;
                if (vectorA[i] == 1) {
                    same++;
                }
            }
        }
        // With no 1s in B, all three results stay 0. If B has 1s but A is all zero, the cosine is
        // 0/0 = NaN, and Math.round turns it into 0 below.
        if (num != 0) {
            mod1 = Math.sqrt(mod1);
            mod2 = Math.sqrt(mod2);
            double cos = dotProduct / (mod1 * mod2);
            double recall = 1.0 * same / num;
            results[0] = cos;
            results[1] = recall;
            results[2] = same;

            //前两项不超过1，并保留到小数点后两位
            for (int i = 0; i < 2; i++) {
                if (results[i] > 1) {
                    results[i] = 1;
                }
                // Example: A=[1,1,0] and B=[1,0,1] give a dot product of 1 and lengths of √2 each,
                // so cos is 0.5. Recall is 1/2 = 0.5, so the result is [0.5, 0.5, 1]. The cap
                // guards against rounding error pushing the cosine just above 1.
                double newresult = Math.round(results[i] * 100);
                results[i] = (newresult / 100);
            }
        }
        return results;
    }

    /**
     * 计算各个HashSet数组之间的余弦相似度
     *
     * @return 3 Double Array
     */
    public static double[] computeMacSimilarity(HashSet<Long> macSet1, HashSet<Long> macSet2) {
        // Both vectors are filled in the union's single iteration order, so index i refers to the
        // same MAC in each. Recall is measured against macSet2. Example: {a,b} and {b,c} give
        // cosine 0.5, recall 0.5 and 1 shared.
        double[] results = new double[] {0, 0, 0};
        HashSet<Long> allWifiMacs = new HashSet<>();
        allWifiMacs.addAll(macSet1);
        allWifiMacs.addAll(macSet2);

        if (allWifiMacs.size() == 0) {
            return results;
        }

        double[] vectorA = new double[allWifiMacs.size()];
        double[] vectorB = new double[allWifiMacs.size()];
        int i = 0;
        for (Long mac : allWifiMacs) {
            vectorA[i] = macSet1.contains(mac) ? 1 : 0;
            vectorB[i] = macSet2.contains(mac) ? 1 : 0;
            i++;
        }
        results = cosineSimilarity(vectorA, vectorB);
        return results;
    }

    /**
     * 计算各个Int Set数组之间的余弦相似度
     */
    public static double[] computeIntegerSimilarity(Set<Integer> set1, Set<Integer> set2) {
        double[] results = new double[] {0, 0, 0};
        HashSet<Integer> allInfo = new HashSet<>();
        allInfo.addAll(set1);
        allInfo.addAll(set2);
        // An empty union returns three zeros instead of calling cosineSimilarity with empty
        // vectors.
        if (allInfo.size() == 0) {
            return results;
        }
        double[] vectorA = new double[allInfo.size()];
        double[] vectorB = new double[allInfo.size()];

        int i = 0;
        for (Integer mac : allInfo) {
            vectorA[i] = set1.contains(mac) ? 1 : 0;
            vectorB[i] = set2.contains(mac) ? 1 : 0;
            i++;
        }
        //results[0]是余弦相似度，results[1]是recall，results[2]是相同个数。
        results = cosineSimilarity(vectorA, vectorB);
        return results;
    }

}
