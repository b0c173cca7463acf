/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.signal.cell;

import java.util.List;

public interface AmapCellListener {
    void onCellInfoChanged(List cells);

    void onSignalStrengthsChanged(int strength, int level, int type);

    void onDataConnectionStateChanged();
}
