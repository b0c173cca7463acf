/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.bean.cell;

public class AmapCellCdma extends AmapCell {
    public int sid;
    public int nid;
    public int bid;

    @Override
    public int getAreaID() {
        return nid;
    }

    @Override
    public long getCellID() {
        return bid;
    }

    @Override
    public String getKey() {
        return sid + "_" + nid + "_" + bid;
    }

    @Override
    public boolean valid() {
        return sid > 0 && nid >= 0 && bid > 0;
    }
}
