/*
 * Ranks cell records for sorting and masks Wi-Fi MAC addresses through a native encoder. The
 * comparator orders cells newest first, then by normalized signal strength, then by a numeric
 * radio-type code; the signal and type helpers are also public on their own. Both MAC overloads
 * catch any Throwable from the native call, log it and return -1, so callers must treat -1 as
 * failure.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.util.Comparator;

public class CellHelper {

  /**
   * Shared comparator instance; it holds no state, so one instance can serve every sort.
   */
  public static CellComparator COMPARATOR = new CellComparator(0);

  /**
   * 消除信号，错误值为 99
   */
  public static int normalizeSignal(int signal) {
    return normalizeSignalStrength(signal);
  }

  public static int getCellType(AmapCell cell) {
    return getCellTypeCode(cell);
  }

  /**
   * 加密 mac，失败返回 -1
   */
  public static long encodeMac(long mac) {
    String macStr = AmapWifi.longToMac(mac);
    try {
      return AmapContext.getNativeAbility().encMac(macStr);
    } catch (Throwable t) {
      ALLog.d(t);
    }
    return -1;
  }

  /**
   * 加密 mac，为空或失败返回 -1
   */
  public static long encodeMac(String mac) {
    if (!TextUtils.isEmpty(mac)) {
      try {
        return AmapContext.getNativeAbility().encMac(mac);
      } catch (Throwable t) {
        ALLog.d(t);
      }
    }
    return -1;
  }

  public static int normalizeSignalStrength(int signal) {
    // 99 is the unknown-signal marker and becomes -999, so an unknown reading ranks after any
    // reading above -999 in the comparator.
    if (signal == 99) {
      return -999;
    }
    return signal;
  }

  public static int getCellTypeCode(AmapCell cell) {
    // Unrecognized types, including null, return 0, which ranks last in the comparator's
    // descending type tie-break.
    if (cell instanceof AmapCellWcdma) {
      return 3;
    } else if (cell instanceof AmapCellLte) {
      return 4;
    } else if (cell instanceof AmapCellCdma) {
      return 1;
    } else if (cell instanceof AmapCellGsm) {
      return 2;
    } else if (cell instanceof AmapCellNr) {
      return 5;
    } else {
      return 0;
    }
  }

  /**
   * 信号最新，强则数据优先
   */
  public static class CellComparator implements Comparator<AmapCell> {

    public CellComparator() {
    }

    @Override
    public int compare(AmapCell c1, AmapCell c2) {
      // Arguments are swapped (c2 before c1) so each step sorts descending; timestamps 2000 for c1
      // and 1000 for c2 give a negative result, placing c1 first.
      int result = Long.compare(c2.lastUpdateUtcMills, c1.lastUpdateUtcMills);
      if (result == 0) {
        // Equal timestamps fall back to stronger normalized signal first, so -60 ranks ahead of
        // -80.
        result = Integer.compare(
            normalizeSignalStrength(c2.signalStrength),
            normalizeSignalStrength(c1.signalStrength));
      }
      if (result == 0) {
        // Last tie-break puts the higher type code first, such as 5 ahead of 4; cells equal on all
        // three steps compare as 0.
        result = Integer.compare(getCellTypeCode(c2), getCellTypeCode(c1));
      }
      return result;
    }

    public CellComparator(int unused) {
    }
  }
}
